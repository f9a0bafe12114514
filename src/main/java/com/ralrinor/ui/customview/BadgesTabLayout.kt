/*
 * Adds count badges to the tabs of a TabLayout. After the base setupWithViewPager builds the tabs,
 * each tab gets an inflated badge layout as its custom view, with the badge hidden. updateBadges
 * later finds that badge by id and shows, caps or hides it for each count. updateBadges therefore
 * has an effect only after setupWithViewPager has run.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ralrinor.R
import com.ralrinor.databinding.ViewBadgeBinding
import com.ralrinor.extension.getDp
import com.google.android.material.tabs.TabLayout

class BadgesTabLayout(context: Context, attributeSet: AttributeSet) :
    TabLayout(context, attributeSet) {

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        repeat(tabCount) {
            val tab = getTabAt(it)
            val binding = ViewBadgeBinding.inflate(LayoutInflater.from(context))

            binding.tvBadge.visibility = View.GONE
            tab?.customView = binding.root

            // The custom view replaces the default tab content, so its text1 label is given the
            // layout's tab text colors to keep selected and unselected colouring.
            tab?.customView?.findViewById<TextView>(android.R.id.text1)
                ?.setTextColor(tabTextColors)
        }
    }

    fun updateBadges(list: List<Int?>) {
        // A list whose size differs from the tab count is ignored, and no badge changes.
        if (list.size != tabCount) return
        repeat(tabCount) {
            val badgeTextView = getTabAt(it)?.customView?.findViewById<TextView>(R.id.tvBadge)
            // A null count is treated as zero, which hides the badge.
            val count = list[it] ?: 0

            // Example: 5 shows "5", 1500 shows "999+", and 0 or a negative count hides the badge.
            when (count) {
                in 1..999 -> {
                    badgeTextView?.visibility = View.VISIBLE
                    badgeTextView?.text = count.toString()
                }

                in 1000..Int.MAX_VALUE -> {
                    badgeTextView?.visibility = View.VISIBLE
                    badgeTextView?.text = "999+"
                }

                else -> {
                    badgeTextView?.visibility = View.GONE
                }
            }

            // Single-digit counts get a fixed 24dp width; larger counts leave the width as it
            // already is.
            if (count in 1..9) {
                badgeTextView?.layoutParams = badgeTextView?.layoutParams?.apply {
                    width = context.getDp(24f).toInt()
                }
            }
        }
    }
}
