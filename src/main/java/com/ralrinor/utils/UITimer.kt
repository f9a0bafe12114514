/*
 * Runs a callback on the main thread from a java.util.Timer, first after delay and then every
 * period milliseconds. Each schedule call cancels the previous timer first, and cancel also drops
 * callbacks already posted to the main handler.
 */
package com.ralrinor.utils

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class UITimer(private var isAutoCancelTimer: Boolean = false) {
    private var timer: Timer? = null
    private var uiHandler: Handler = Handler(Looper.getMainLooper())

    fun schedule(delay: Long, period: Long, callback: () -> Unit) {
        cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    uiHandler.post(callback)
                    if (isAutoCancelTimer) {
                        // Inside this lambda, this is the TimerTask, so in auto-cancel mode the
                        // task stops itself after its first tick.
                        uiHandler.post {
                            this.cancel()
                        }
                    }
                }
            }, delay, period)
        }
    }

    fun cancel() {
        if (timer != null) {
            timer?.purge()
        }
        timer?.cancel()
        timer = null
        // Ticks already posted would otherwise run after cancel, when their views may be gone.
        uiHandler.removeCallbacksAndMessages(null)
    }

}
