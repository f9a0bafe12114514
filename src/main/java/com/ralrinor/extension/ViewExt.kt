/*
 * Extension helpers for view visibility, backgrounds, sizing, position and animation. Fades are
 * remembered per view id in file-level maps, so a repeat call during a running fade is ignored;
 * other animations start fresh on every call.
 */
package com.ralrinor.extension

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

fun View.visible() {
    // Skips the write when the view is already visible.
    if (this.isVisible) return
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    if (this.isGone) return
    this.visibility = View.GONE
}

fun View.setBGColorRes(@ColorRes res: Int) {
    this.setBackgroundColor(ContextCompat.getColor(this.context, res))
}

fun View.setBGDrawableRes(@DrawableRes res: Int) {
    this.setBackgroundResource(res)
}

/**
 * Keyed by view id, so views that share an id, including views with no id, share one entry and can
 * block each other's fade.
 */
private val objectShowAnimMap = mutableMapOf<Int, ObjectAnimator>()
private val objectHideAnimMap = mutableMapOf<Int, ObjectAnimator>()

fun View.showAnim() {
    val objectAnimator = objectShowAnimMap[this.id]
    // Fade-out lives in a separate map, so it never blocks this fade-in.
    if (objectAnimator != null && objectAnimator.isRunning) return
    val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 1F).apply {
        duration = 100
        start()
    }
    objectShowAnimMap[this.id] = anim
}

fun View.hideAnim() {
    val objectAnimator = objectHideAnimMap[this.id]
    if (objectAnimator != null && objectAnimator.isRunning) return
    val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 0F).apply {
        duration = 100
        start()
    }
    objectHideAnimMap[this.id] = anim
}

/**
 * Runs separate X and Y animators with the same timing, so the view scales evenly from 'from' to
 * 'to'.
 */
fun View.scaleTo(from: Float, to: Float, delay: Long = 0, duration: Long = 300) {
    ObjectAnimator.ofFloat(this, View.SCALE_X, from, to).apply {
        this.duration = duration
        this.startDelay = delay
        start()
    }

    ObjectAnimator.ofFloat(this, View.SCALE_Y, from, to).apply {
        this.duration = duration
        this.startDelay = delay
        start()
    }
}

fun View.translationTo(x: Float, y: Float, delay: Long = 0) {
    animate().translationX(x).translationY(y).setStartDelay(delay).setDuration(200).start()
}

/**
 * Reads the position from getLocationOnScreen, so the value is in screen coordinates, not relative
 * to the parent.
 */
val View.relativeLeft: Int
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[0]
    }

val View.relativeTop: Int
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[1]
    }

/**
 * A null argument leaves that side unchanged; floats are truncated, so 99.9 becomes 99.
 */
fun View.setSize(width: Float?, height: Float?) {
    val lp = this.layoutParams
    width?.let { lp.width = it.toInt() }
    height?.let { lp.height = it.toInt() }
    this.layoutParams = lp
}

/**
 * @param isOnce -> true: onceLayoutListenerRemove
 */
fun View.addSizeHeightListener(isOnce: Boolean = false, callback: (size: Size) -> Unit) {
    // lateinit lets the lambda refer to its own listener, so it can remove itself after the first
    // call.
    lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    listener = ViewTreeObserver.OnGlobalLayoutListener {
        callback.invoke(Size(width, height))
        if (isOnce) viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun View.scaleSelected(isSelected: Boolean, isAnimate: Boolean = true) {
    val ctx = this.context
    // The target side comes from getDp(70F) or getDp(100F), and falls back to 0 when there is no
    // context.
    val h = if (!isSelected) {
        (ctx?.getDp(70F) ?: 0).toInt()
    } else {
        (ctx?.getDp(100F) ?: 0).toInt()
    }
    if (!isAnimate) {
        this.setSize(h.toFloat(), h.toFloat())
        return
    }
    // Animates from the current height to h and writes both width and height on each frame, so the
    // view ends square.
    ValueAnimator.ofInt(this.height, h).apply {
        duration = 200L
        addUpdateListener {
            val lp = this@scaleSelected.layoutParams
            lp?.height = it.animatedValue as Int
            lp?.width = it.animatedValue as Int
            this@scaleSelected.layoutParams = lp
        }
    }.start()
}

fun View.startInfinityRotate() {
    // Pivots at the view's centre; linear interpolation with a 2 s period gives a constant spin
    // until the animation is cleared.
    val rotate = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    rotate.duration = 2000
    rotate.repeatCount = Animation.INFINITE
    rotate.fillAfter = true
    rotate.interpolator = LinearInterpolator()
    startAnimation(rotate)
}
