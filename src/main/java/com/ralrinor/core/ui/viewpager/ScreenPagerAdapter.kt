/*
 * A ViewPager adapter whose pages are the PagerScreen entries in pageList, which supply each
 * page's fragment and title. Each mutator calls notifyDataSetChanged after changing the list.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the resumed
 * state.
 */
package com.ralrinor.core.ui.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Suppress("MemberVisibilityCanBePrivate")
class ScreenPagerAdapter(
    fragmentManager: FragmentManager,
    val pageList: MutableList<PagerScreen> = arrayListOf()
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pageList.size

    override fun getItem(position: Int): Fragment = pageList[position].fragment

    override fun getPageTitle(position: Int): CharSequence = pageList[position].title

    fun clear() {
        pageList.clear()
        notifyDataSetChanged()
    }

    fun add(f: PagerScreen) {
        pageList.add(f)
        notifyDataSetChanged()
    }

    fun remove(index: Int) {
        pageList.removeAt(index)
        notifyDataSetChanged()
    }

}
