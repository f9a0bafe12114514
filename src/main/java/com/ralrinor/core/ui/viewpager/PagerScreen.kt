package com.ralrinor.core.ui.viewpager

import androidx.fragment.app.Fragment

/**
 * One page of ScreenPagerAdapter: the fragment and the title of its tab.
 */
class PagerScreen(tag: String, val fragment: Fragment) {
    val title: String = tag
}
