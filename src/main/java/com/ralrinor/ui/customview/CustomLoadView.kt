/*
 * Loading indicator that spins two images from the inflated layout in opposite directions without
 * end. The binding root is added at init, so both images exist before startAnim or stopAnim is
 * called. startAnim starts one rotation on each image, and stopAnim clears both.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import com.ralrinor.databinding.CustomLoadViewBinding

class CustomLoadView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    val binding: CustomLoadViewBinding = CustomLoadViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun startAnim() {
        // ivSetting1 turns clockwise once every 1600 ms, and ivSetting2 turns counterclockwise
        // once every 1000 ms.
        animateSetting(binding.ivSetting1, true, 1600)
        animateSetting(binding.ivSetting2, false, 1000)
    }

    fun stopAnim() {
        binding.ivSetting1.clearAnimation()
        binding.ivSetting2.clearAnimation()
    }

    private fun animateSetting(view: View, isPerHour: Boolean, duration: Long) {
        // isPerHour true rotates from 0 to 360 degrees (clockwise); false rotates from 360 to 0
        // (counterclockwise).
        val angleStart = if (isPerHour) 0F else 360F
        val angleEnd = if (isPerHour) 360F else 0F
        // A pivot of 0.5 relative to self makes each image spin about its own center.
        val animRotate =
            RotateAnimation(
                angleStart,
                angleEnd,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
        animRotate.duration = duration
        animRotate.repeatCount = Animation.INFINITE
        animRotate.fillAfter = true
        // Linear timing keeps the speed constant, so the repeats join without easing at each turn.
        animRotate.interpolator = LinearInterpolator()
        view.startAnimation(animRotate)
    }
}
