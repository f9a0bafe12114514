/*
 * Plays a looping pulse and spin on the background view of an inflated loading layout that also
 * holds a message and a user image. One AnimationSet is built at construction and shared by
 * startAnim and stopAnim, so every start reuses the same scale and rotation.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralrinor.databinding.PeopleLoadViewBinding

class PeopleLoadView(
    context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    /**
     * This is public so callers can reach the inflated views directly, besides the title and image
     * accessors.
     */
    val binding: PeopleLoadViewBinding = PeopleLoadViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Passing false lets each child animation keep its own interpolator instead of sharing one
     * from the set.
     */
    private val animationSet = AnimationSet(false)

    init {
        addView(binding.root)
        createAnimation()
    }

    /**
     * The getter reads the text view's current text each time; nothing is cached here.
     */
    var title: String
        get() = binding.tvMessage.text.toString()
        set(value) { binding.tvMessage.text = value }


    fun getUserImage(): ImageView = binding.ivUser


    private fun createAnimation() {
        // This scales only horizontally, from 1 to 1.08, about the default pivot. With REVERSE and
        // a 1000 ms duration, one full swell and return takes two seconds.
        val scaleAnimation = ScaleAnimation(1f, 1.08f, 1f, 1f)
        scaleAnimation.duration = 1000
        scaleAnimation.repeatCount = ScaleAnimation.INFINITE
        scaleAnimation.fillAfter = true
        scaleAnimation.repeatMode = ScaleAnimation.REVERSE
        scaleAnimation.interpolator = LinearInterpolator()

        // Pivots RELATIVE_TO_SELF at 0.5f, 0.5f, so it rotates about the view's
        // centre.
        val rotateAnimation = RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        // One turn every 2000 ms at constant speed, the same length as one full pulse cycle.
        rotateAnimation.duration = 2000
        rotateAnimation.repeatCount = RotateAnimation.INFINITE
        rotateAnimation.fillAfter = true
        rotateAnimation.interpolator = LinearInterpolator()

        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(rotateAnimation)
    }

    fun startAnim() {
        binding.vBackground.startAnimation(animationSet)
    }

    fun stopAnim() {
        // Cancelling the shared set ends the pulse and the rotation; startAnim can start them again.
        animationSet.cancel()
    }
}
