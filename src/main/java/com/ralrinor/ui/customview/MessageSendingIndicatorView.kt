/*
 * Shows an avatar with three bouncing dots that slides into view from 48 dp below its resting
 * place. The dot animation starts at construction and runs until the view is detached. A value
 * animator moves the first dot and passes each value as the target of a spring on the second dot.
 * The second dot's updates set the target of a spring on the third, so the dots follow one another
 * with growing lag. show and stop only animate the view's translation and leave the dots running.
 */
package com.ralrinor.ui.customview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.ralrinor.databinding.CustomMessageSendAnimationBinding
import com.ralrinor.extension.getDp
import com.ralrinor.extension.loadRound

class MessageSendingIndicatorView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: CustomMessageSendAnimationBinding
    private var animCv2: SpringAnimation? = null
    private var animCv3: SpringAnimation? = null
    private var objectAnimatorCv1: ValueAnimator? = null

    init {
        binding = CustomMessageSendAnimationBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // Starting offset downward keeps the indicator out of sight until show is called.
        translationY = context.getDp(48f)
        startDotsAnimation(context.getDp(10f))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animCv2?.cancel()
        animCv3?.cancel()
        objectAnimatorCv1?.cancel()
    }

    fun loadAvatar(url: String?) {
        binding.ivUser.loadRound(url)
    }

    fun show() {
        animate().translationY(0f)
    }

    fun stop() {
        animate().translationY(context.getDp(48f))
    }

    private fun startDotsAnimation(bounceHeight: Float) {
        animCv2 = SpringAnimation(binding.cv2, DynamicAnimation.TRANSLATION_Y).setSpring(SpringForce())
        animCv3 = SpringAnimation(binding.cv3, DynamicAnimation.TRANSLATION_Y).setSpring(SpringForce())

        // Low stiffness makes each spring trail its moving target visibly instead of snapping to
        // it.
        animCv2?.spring?.stiffness = 50f
        animCv3?.spring?.stiffness = 50f

        animCv2?.addUpdateListener { _, float, _ ->
            animCv3?.animateToFinalPosition(float)
        }

        // No target object is given, so values are applied by hand in the update listener. Going
        // from 0 to -10 dp over 500 ms and reversing forever gives one rise or one fall every half
        // second.
        objectAnimatorCv1 = ObjectAnimator.ofFloat(0f, -bounceHeight).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.cv1.translationY = value
                animCv2?.animateToFinalPosition(value)
            }
            start()
        }
    }
}
