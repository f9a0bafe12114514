/*
 * Shows one ViewPager page per layout id in resPages, inflating each page when it is requested.
 * The inflated view itself is the page key, which is why isViewFromObject compares with ==.
 */
package com.ralrinor.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(
    val context: Context,
    val resPages: List<Int>,
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(context).inflate(
                resPages[position],
                container,
                false
            )
        // Inflated with attachToRoot false, so the page must be added here and removed again in
        // destroyItem.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = resPages.size
}
