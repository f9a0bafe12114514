/*
 * Adapts the seek bar's range callback to a lambda taking two ints, ignoring touch start and stop
 * and whether the user made the change.
 */
package com.ralrinor.utils

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

class RangeChangedListener(
    private val valueChange: (minValue: Int, maxValue: Int) -> Unit
) : OnRangeChangedListener {

    override fun onRangeChanged(
        view: RangeSeekBar?,
        leftValue: Float, rightValue: Float,
        isFromUser: Boolean
    ) {
        // toInt truncates toward zero, so 4.9 becomes 4.
        valueChange(leftValue.toInt(), rightValue.toInt())
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        // ignore
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        // ignore
    }

}
