/*
 * Throttles touch events. It returns true to consume an event while locked or within
 * eventPassDelayTime of the last passed event, and returns false to let it through.
 */
package com.ralrinor.ui.customview

import android.view.MotionEvent

class UiTouchFilter(
    var isLock: Boolean = false,
    var eventPassDelayTime: Long = 700L,
) {

    private var lastPassedTouchTime: Long = 0
    fun handleTouchEvent(event: MotionEvent): Boolean {
        if (isLock) {
            return true
        }
        // The first event always passes and starts the timing window.
        if (lastPassedTouchTime == 0L) {
            lastPassedTouchTime = System.currentTimeMillis()
            return false
        }
        if (System.currentTimeMillis() - lastPassedTouchTime > eventPassDelayTime) {
            lastPassedTouchTime = System.currentTimeMillis()
            return false
        }
        return true
    }
}
