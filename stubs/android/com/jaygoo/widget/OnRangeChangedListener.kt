/*
 * Stands in for the listener of RangeSeekBar (com.jaygoo.widget), which no registry serves: the
 * three callbacks the app's RangeChangedListener implements.
 */
package com.jaygoo.widget

interface OnRangeChangedListener {

    /** Called on every value change, from a drag (isFromUser) or from setProgress. */
    fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)

    fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
}
