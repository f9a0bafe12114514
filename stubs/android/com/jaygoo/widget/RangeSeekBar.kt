/*
 * Stands in for RangeSeekBar (com.jaygoo.widget), which no registry serves: a bar drawn on a Canvas
 * with one thumb (single mode) or two thumbs (range mode) between a minimum and a maximum; a touch
 * moves the nearer thumb and reports to the OnRangeChangedListener. Layout attributes, read by
 * name: rsb_min and rsb_max (float, default 0 and 100), rsb_mode (single = 1, range = 2, default
 * range). Only the members the app calls: setProgress and setOnRangeChangedListener.
 */
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class RangeSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var minValue = 0f
    private var maxValue = 100f
    private var isRangeMode = true
    private var leftValue = 0f
    private var rightValue = 100f
    private var isTrackingLeft = true
    private var listener: OnRangeChangedListener? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = THUMB_RADIUS_DP * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = TRACK_COLOR
        strokeWidth = TRACK_HEIGHT_DP * density
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(trackPaint).apply { color = accentColor(context) }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = THUMB_BORDER_COLOR
    }

    init {
        attrs?.let { set ->
            for (index in 0 until set.attributeCount) {
                when (set.getAttributeName(index)) {
                    "rsb_min" -> minValue = set.getAttributeFloatValue(index, minValue)
                    "rsb_max" -> maxValue = set.getAttributeFloatValue(index, maxValue)
                    "rsb_mode" -> isRangeMode = set.getAttributeIntValue(index, MODE_RANGE) == MODE_RANGE
                }
            }
        }
        leftValue = minValue
        rightValue = maxValue
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener) {
        this.listener = listener
    }

    /**
     * Values are kept within the range and in order; single mode uses only leftValue. The listener
     * is told, with isFromUser false.
     */
    fun setProgress(leftValue: Number, rightValue: Number = this.rightValue) {
        this.leftValue = leftValue.toFloat().coerceIn(minValue, maxValue)
        this.rightValue = rightValue.toFloat().coerceIn(this.leftValue, maxValue)
        invalidate()
        listener?.onRangeChanged(this, this.leftValue, this.rightValue, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, trackPaint)
        canvas.drawLine(xOf(if (isRangeMode) leftValue else minValue), y, xOf(if (isRangeMode) rightValue else leftValue), y, progressPaint)
        drawThumb(canvas, xOf(leftValue), y)
        if (isRangeMode) drawThumb(canvas, xOf(rightValue), y)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toLeft = abs(event.x - xOf(leftValue))
                val toRight = abs(event.x - xOf(rightValue))
                // Thumbs on the same spot: the side of the touch decides.
                isTrackingLeft = !isRangeMode || toLeft < toRight || (toLeft == toRight && event.x < xOf(leftValue))
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, isTrackingLeft)
                moveThumb(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveThumb(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this, isTrackingLeft)
        }
        return true
    }

    private fun moveThumb(x: Float) {
        val fraction = if (trackWidth() > 0) ((x - xOf(minValue)) / trackWidth()).coerceIn(0f, 1f) else 0f
        val value = minValue + fraction * (maxValue - minValue)
        if (isTrackingLeft) {
            leftValue = if (isRangeMode) min(value, rightValue) else value
        } else {
            rightValue = max(value, leftValue)
        }
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, true)
    }

    private fun drawThumb(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, thumbRadius, thumbPaint)
        canvas.drawCircle(x, y, thumbRadius, thumbBorderPaint)
    }

    private fun trackWidth(): Float = width - paddingLeft - paddingRight - 2 * thumbRadius

    private fun xOf(value: Float): Float {
        val fraction = if (maxValue > minValue) (value - minValue) / (maxValue - minValue) else 0f
        return paddingLeft + thumbRadius + fraction * trackWidth()
    }

    companion object {
        private const val MODE_RANGE = 2
        private const val THUMB_RADIUS_DP = 12
        private const val TRACK_HEIGHT_DP = 4
        private const val TRACK_COLOR = 0xFFD8D8D8.toInt()
        private const val THUMB_BORDER_COLOR = 0xFFBDBDBD.toInt()
        private const val PROGRESS_COLOR = 0xFF2196F3.toInt()

        /** The theme's accent colour, or a blue where the theme has none. */
        private fun accentColor(context: Context): Int {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else PROGRESS_COLOR
        }
    }
}
