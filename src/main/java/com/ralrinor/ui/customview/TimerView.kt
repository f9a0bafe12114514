/*
 * Shows a five-second countdown as a progress bar and a number of seconds. One animator, built at
 * construction, drives progress from 5000 to 0 after a 300 ms delay. start resets the display and
 * restarts the animator, and stop cancels it and hides the view. The isStop flag tells a natural
 * finish from a cancellation made by start or stop. Only a natural finish shows 0, refills the bar
 * and calls the stop listener.
 */
package com.ralrinor.ui.customview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.ralrinor.databinding.CustomTimerViewBinding

class TimerView(
    context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    private lateinit var binding: CustomTimerViewBinding
    private var animator: ValueAnimator? = null
    /**
     * Invoked only when the countdown runs to its end, never for a cancellation.
     */
    private var timerStopListener: (() -> Unit)? = null
    private val START_TIME_SEC = 5
    /**
     * Used both as the delay before the countdown and as the duration of the refill after it ends.
     */
    private val START_DELAY = 300L
    private var isStop = false

    init {
        binding = CustomTimerViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        createAnimator()
    }

    fun setTimerStopListener(timerStopListener: () -> Unit) {
        this.timerStopListener = timerStopListener
    }

    fun start() {
        binding.pbProgress.progress = START_TIME_SEC * 1000
        binding.tvTime.text = START_TIME_SEC.toString()
        visibility = View.VISIBLE
        // Cancelling first makes a restart begin again from the full 5000; as in stop(), the flag
        // keeps the cancel's onAnimationEnd from firing the listener.
        isStop = true
        animator?.cancel()
        isStop = false
        animator?.start()
    }

    fun stop() {
        isStop = true
        animator?.cancel()
        visibility = View.GONE
    }

    private fun createAnimator() {
        animator = ObjectAnimator.ofInt(START_TIME_SEC * 1000, 0).apply {
            duration = START_TIME_SEC * 1000L
            interpolator = LinearInterpolator()
            startDelay = START_DELAY
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.pbProgress.progress = value
                // Adding one makes the number round up: values from 4999 to 4000 show 5, and
                // values from 999 to 1 show 1.
                binding.tvTime.text = ((value / 1000) + 1).toString()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling an animator also reports an end, so the flag set around each
                    // cancel keeps this branch from treating that as a finished countdown.
                    if (isStop) return
                    binding.tvTime.text = "0"
                    progressToStart()
                    // Any exception thrown by the listener is caught and ignored here, so it does
                    // not leave the animator callback.
                    try {
                        timerStopListener?.invoke()
                    } catch (e: Exception) {

                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
    }

    private fun progressToStart() {
        // Animates the bar back up from 0 to 5000 over 300 ms. This animator is local to the call
        // and kept nowhere else.
        val animator = ObjectAnimator.ofInt(0, START_TIME_SEC * 1000).apply {
            duration = START_DELAY
            interpolator = LinearInterpolator()
        }
        animator.start()
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            binding.pbProgress.progress = value
        }
    }
}
