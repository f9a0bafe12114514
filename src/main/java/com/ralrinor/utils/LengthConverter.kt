/*
 * Converts meters to miles rounded to the nearest whole number, so 2000 gives 1.
 */
package com.ralrinor.utils

import kotlin.math.roundToInt

object LengthConverter {
    private const val mileInMeter = 0.000621371

    fun metersToMile(meters: Int): Int {
        return (mileInMeter * meters).roundToInt()
    }
}
