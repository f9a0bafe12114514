/*
 * Tints a progress bar's progress drawable with a color resource; SRC_IN keeps the drawable's
 * shape but replaces its colors.
 */
package com.ralrinor.extension

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

fun ProgressBar.setProgressColorFilter(res: Int) {
    val color = ContextCompat.getColor(context, res)

    progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
