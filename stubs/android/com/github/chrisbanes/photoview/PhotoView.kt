/*
 * Stands in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an
 * ImageView that zooms with pinch and double tap, pans when zoomed, and passes single taps to its
 * click listener. Only the members the app calls: PhotoView(Context), scale, setScale(Float,
 * Boolean) and attacher (the touch handler the app forwards its touch events to).
 */
package com.github.chrisbanes.photoview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

class PhotoView(context: Context) : ImageView(context) {

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val values = FloatArray(9)
    private var displayScaleType = ScaleType.FIT_CENTER

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            animateTo(if (scale < MEDIUM_SCALE) MEDIUM_SCALE else MIN_SCALE, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= MIN_SCALE) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    /** Handles pinch, double tap, pan and single tap; installed as this view's touch listener. */
    val attacher = View.OnTouchListener { view, event ->
        if (event == null) return@OnTouchListener false
        // While zoomed in, the pager around the image must not take the drag.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) view?.parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        true
    }

    /** The zoom factor, 1 when the image is shown whole. */
    val scale: Float
        get() {
            zoomMatrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    init {
        super.setScaleType(ScaleType.MATRIX)
        setOnTouchListener(attacher)
    }

    fun setScale(scale: Float, animate: Boolean) {
        if (animate) animateTo(scale, width / 2f, height / 2f) else zoomTo(scale, width / 2f, height / 2f)
    }

    /** The scale type places the whole image; zooming is applied on top of it. */
    override fun setScaleType(scaleType: ScaleType) {
        displayScaleType = scaleType
        applyMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMatrix()
    }

    private fun animateTo(target: Float, focusX: Float, focusY: Float) {
        ValueAnimator.ofFloat(scale, target).apply {
            duration = ZOOM_DURATION
            addUpdateListener { zoomTo(it.animatedValue as Float, focusX, focusY) }
            start()
        }
    }

    private fun zoomTo(target: Float, focusX: Float, focusY: Float) {
        val clamped = target.coerceIn(MIN_SCALE, MAX_SCALE)
        // Back at 1 the matrix is reset exactly, so callers comparing scale with 1 see 1.
        if (clamped == MIN_SCALE) zoomMatrix.reset() else zoomMatrix.postScale(clamped / scale, clamped / scale, focusX, focusY)
        applyMatrix()
    }

    /** Fits the drawable by the scale type, applies the zoom and keeps the image within the view. */
    private fun applyMatrix() {
        val image = drawable ?: return
        val imageWidth = image.intrinsicWidth.toFloat()
        val imageHeight = image.intrinsicHeight.toFloat()
        if (imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) return
        val fit = if (displayScaleType == ScaleType.CENTER_CROP) max(width / imageWidth, height / imageHeight)
        else min(width / imageWidth, height / imageHeight)
        baseMatrix.setScale(fit, fit)
        baseMatrix.postTranslate((width - imageWidth * fit) / 2, (height - imageHeight * fit) / 2)

        val bounds = RectF(0f, 0f, imageWidth, imageHeight)
        Matrix(baseMatrix).apply { postConcat(zoomMatrix) }.mapRect(bounds)
        zoomMatrix.postTranslate(correction(bounds.left, bounds.right, width.toFloat()), correction(bounds.top, bounds.bottom, height.toFloat()))
        imageMatrix = Matrix(baseMatrix).apply { postConcat(zoomMatrix) }
    }

    /** Centres an image side smaller than the view, otherwise leaves no gap at either edge. */
    private fun correction(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MEDIUM_SCALE = 2f
        private const val MAX_SCALE = 3f
        private const val ZOOM_DURATION = 200L
    }
}
