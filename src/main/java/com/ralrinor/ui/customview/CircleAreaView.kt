/*
 * Draws a dimmed overlay with a transparent circle cut out at (x, y). The overlay bitmap is built
 * once at construction: display width by display height plus 500 px, filled with a translucent
 * color. Each draw clears a circle of the current radius on that same bitmap and then draws it at
 * the top-left corner.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrinor.R
import com.ralrinor.extension.getDisplaySize

class CircleAreaView(context: Context, val x: Int, val y: Int, var radius: Int) :
    View(context) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmap = bitmapDraw()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The hole is cut into the shared bitmap, so cleared areas add up: a later smaller radius
        // does not refill pixels that were already cleared.
        punchHole(bitmap, x.toFloat(), y.toFloat(), radius.toFloat())
        canvas.drawBitmap(bitmap, 0F, 0F, paint)
    }

    private fun punchHole(bitmap: Bitmap, x: Float, y: Float, radius: Float) {
        val canvas = Canvas(bitmap)
        val paint = Paint()

        // CLEAR sets the covered pixels to fully transparent, which makes the hole see-through
        // instead of painting a color.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawCircle(x, y, radius, paint)
    }

    private fun bitmapDraw(): Bitmap {
        val width = context.getDisplaySize().width
        val height = context.getDisplaySize().height + 500
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )

        bitmap.eraseColor(Color.TRANSPARENT)

        val canvas = Canvas(bitmap)
        canvas.drawColor(ContextCompat.getColor(context, R.color.blackTransparent))
        return bitmap
    }
}
