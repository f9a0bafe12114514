/*
 * Converts dp to pixels with the system display density, rounding half up: 10 at density 2.75
 * gives 27.5 + 0.5, so 28.
 */
package com.ralrinor.extension

import android.content.res.Resources

fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
