/*
 * Turns single taps into calls to the given callback.
 */
package com.ralrinor.utils

import android.view.GestureDetector
import android.view.MotionEvent

class TouchGestureDetector(private val onSingleTap: () -> Unit) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onSingleTap();
        return false;
    }

    /**
     * Claiming the down event lets the detector keep tracking the gesture and report the tap up.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true;
    }
}
