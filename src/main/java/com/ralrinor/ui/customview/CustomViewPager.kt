/*
 * ViewPager whose swiping can be switched off and which records the fractional offset of the
 * latest scroll. When paging is disabled, both touch handlers return false, so the pager neither
 * intercepts nor consumes swipes.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ViewPager(context, attributeSet) {
    private var isPagingEnabled = true
    var pageOffset: Float = 0.0F

    init {
        // Gap between pages, in pixels.
        pageMargin = 30
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Any exception from the base intercept is caught and treated as not intercepting.
        return try {
            isPagingEnabled && super.onInterceptTouchEvent(event)
        } catch (e: Exception) {
            false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The fraction, from 0 to 1, of the way from the page at position toward the next page.
        pageOffset = positionOffset
    }

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }
}
