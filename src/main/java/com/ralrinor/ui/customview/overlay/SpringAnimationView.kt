/*
 * Wraps two low-stiffness spring animations on a view's translationX and translationY.
 * animateToFinalPosition retargets both springs. addUpdate either chains another instance so that
 * its targets follow this one's animated values, or forwards each frame's values to callbacks.
 */
package com.ralrinor.ui.customview.overlay

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class SpringAnimationView(private val view: View) {
    private val springAnimationX by lazy {
        createSpringAnimation(view, DynamicAnimation.TRANSLATION_X)
    }

    private val springAnimationY by lazy {
        createSpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
    }

    /**
     * Reading both lazy properties here means both animations are created during construction.
     */
    init {
        springAnimationY.spring.stiffness = SpringForce.STIFFNESS_LOW
        springAnimationX.spring.stiffness = SpringForce.STIFFNESS_LOW
    }

    /**
     * This offset is added to the chained instance's X target and is read on every frame, so a
     * change applies from the next frame on.
     */
    var updateDx = 0F

    fun animateToFinalPosition(x: Float, y: Float) {
        springAnimationX.animateToFinalPosition(x)
        springAnimationY.animateToFinalPosition(y)
    }

    // Makes the given animation follow this one, offset horizontally by updateDx
    fun addUpdate(springAnimation: SpringAnimationView) {
        // Each frame retargets the follower; for example, a value of 500 with updateDx -25 sets
        // its X target to 475, while Y is copied without an offset. The listeners are appended, so
        // each call adds another pair.
        springAnimationX.addUpdateListener { _, value, _ ->
            springAnimation.springAnimationX.animateToFinalPosition(value + updateDx)
        }
        springAnimationY.addUpdateListener { _, value, _ ->
            springAnimation.springAnimationY.animateToFinalPosition(value)
        }
    }

    fun addUpdate(onUpdateX: (Float) -> Unit, onUpdateY: (Float) -> Unit) {
        // The callbacks receive the raw animated values on every frame.
        springAnimationX.addUpdateListener { _, value, _ -> onUpdateX(value) }
        springAnimationY.addUpdateListener { _, value, _ -> onUpdateY(value) }
    }

    companion object {
        private fun <K : Any> createSpringAnimation(view: K, property: FloatPropertyCompat<K>): SpringAnimation {
            return SpringAnimation(view, property).setSpring(SpringForce())
        }
    }
}
