package com.ralrinor.utils

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager listener with empty bodies, so callers override only what they need.
 */
open class OnPageChangeHandler : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
