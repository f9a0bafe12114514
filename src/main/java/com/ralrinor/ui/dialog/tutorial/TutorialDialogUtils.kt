/*
 * Computes screen offsets for the tutorial's title and icon and builds their looping animations.
 * getTransformX centers a view horizontally on the target and keeps it within 8dp of both display
 * edges. getTransformY places a view at the target's top plus its larger side, and the center
 * variants put a view mid-screen, raised by 56dp. Each animation pairs a translation with a
 * fade-in, both lasting DURATION and repeating indefinitely.
 */
package com.ralrinor.ui.dialog.tutorial

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.ralrinor.extension.getDisplaySize
import com.ralrinor.extension.getDp
import kotlin.math.max

object TutorialDialogUtils {

    private const val DURATION = 3000L

    /**
     * Example: target x 10, width 40 and view width 200 give 10 - 100 + 20 = -70, which is clamped
     * up to 8dp. The right-edge check runs last, so it wins when the view is too wide for both
     * margins.
     */
    fun getTransformX(targetView: View, view: View, location: IntArray): Float {
        val context = view.context
        var translation =
            (location[0] - view.width / 2 + targetView.width / 2).toFloat()

        if (translation < context.getDp(8f)) {
            translation = context.getDp(8f)
        }
        // An overflowing view is shifted left so that its right edge sits 8dp inside the display
        // width.
        return if (translation + view.width > context.getDisplaySize().width) {
            translation - (translation + view.width - context.getDisplaySize().width + context.getDp(
                8f
            ))
        } else {
            translation
        }
    }

    fun getTransformY(targetView: View, location: IntArray): Float {
        // Using the larger side: a target at y 300 that is 80x40 gives 380.
        val targetSize = max(targetView.width, targetView.height)
        return location[1] + targetSize.toFloat()
    }

    /**
     * This is the vertical center of the display minus half the view's height, then 56dp higher.
     */
    fun getTransformYCenter(view: View): Float {
        return ((view.context.getDisplaySize().height / 2) - (view.height / 2)).toFloat() - view.context.getDp(
            56f
        )
    }

    fun getTransformXCenter(view: View): Float {
        return ((view.context.getDisplaySize().width / 2) - (view.width / 2)).toFloat()
    }

    fun startAnimationUpDown(view: View) {
        // Offsets are in pixels: the view moves from 60 above its place to 20 below it on each
        // cycle.
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            -60f,
            20f
        ).apply {
            duration = DURATION
            repeatCount = Animation.INFINITE
            fillAfter = false
            interpolator = DecelerateInterpolator()
        }
        val set = AnimationSet(true).apply {
            addAnimation(translateAnimation)
            addAnimation(createAlphaAnimation())
        }
        view.startAnimation(set)
    }

    fun startAnimationRightLeft(view: View) {
        // The view moves from 50 px left to 50 px right of its place.
        val translateAnimation = TranslateAnimation(
            -50f,
            50f,
            0f,
            0f
        ).apply {
            duration = DURATION
            repeatCount = Animation.INFINITE
            fillAfter = false
            interpolator = DecelerateInterpolator()
        }
        val set = AnimationSet(true).apply {
            addAnimation(translateAnimation)
            addAnimation(createAlphaAnimation())
        }
        view.startAnimation(set)
    }

    fun startAnimationLeftRight(view: View) {
        // The mirror of startAnimationRightLeft: the view moves from 50 px right to 50 px left.
        val translateAnimation = TranslateAnimation(
            50f,
            -50f,
            0f,
            0f
        ).apply {
            duration = DURATION
            repeatCount = Animation.INFINITE
            fillAfter = false
            interpolator = DecelerateInterpolator()
        }
        val set = AnimationSet(true).apply {
            addAnimation(translateAnimation)
            addAnimation(createAlphaAnimation())
        }
        view.startAnimation(set)
    }

    /**
     * The fade runs from transparent to opaque with the same duration as the translations, so each
     * cycle fades in as the view moves.
     */
    private fun createAlphaAnimation(): AlphaAnimation {
        return AlphaAnimation(0f, 1f).apply {
            duration = DURATION
            repeatCount = Animation.INFINITE
            fillAfter = false
            interpolator = LinearInterpolator()
        }
    }
}
