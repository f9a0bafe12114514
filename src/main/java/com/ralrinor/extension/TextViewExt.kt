/*
 * Sets TextView colour and sp size from resources, and turns a blur on or off by setting a mask
 * filter on the text paint.
 */
package com.ralrinor.extension

import android.graphics.BlurMaskFilter
import android.graphics.MaskFilter
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(@ColorRes res: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, res))
}

fun TextView.setTextSizeSp(size: Float) {
    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}

fun TextView.blurText() {
    // BlurMaskFilter draws only on a software layer; the radius is half the text size, so 40px
    // text blurs by 20px.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    val radius = textSize / 2
    val filter: MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    paint.maskFilter = filter
}

fun TextView.unBlurText() {
    paint.maskFilter = null
}
