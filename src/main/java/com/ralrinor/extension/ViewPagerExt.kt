/*
 * Swaps ViewPager's private mScroller by reflection for a ViewPagerScroller with the given
 * duration; any failure is only logged, and the old scroller stays.
 */
package com.ralrinor.extension

import android.util.Log
import androidx.viewpager.widget.ViewPager

fun ViewPager.scrollDuration(duration: Int) {
    try {
        val field = ViewPager::class.java.getDeclaredField("mScroller")
        field.isAccessible = true
        field.set(this, ViewPagerScroller(context, duration))
    } catch (e: Exception) {
        Log.e(ViewPager::class.java.simpleName, "error of change scroller ", e)
    }
}
