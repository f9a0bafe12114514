/*
 * Hosts three filter pages (filter by, screening, discover) in a tabbed ViewPager and sends their
 * combined choices to the shared Users360ViewModel each time the screen pauses. The page fragments
 * are built once in onCreate and kept in fields so that onPause can query them directly.
 * onViewCreated later wires the pager, tabs and close button to them. While this screen is
 * resumed, MainActivity's bottom navigation is hidden, and it is shown again on pause.
 */
package com.ralrinor.ui.fragment.around360.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.viewpager.PagerScreen
import com.ralrinor.core.ui.viewpager.ScreenPagerAdapter
import com.ralrinor.databinding.FragmentFilterPagerBinding
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.fragment.around360.Users360ViewModel
import com.ralrinor.ui.fragment.around360.filter.pages.FilterByFragment
import com.ralrinor.ui.fragment.around360.filter.pages.FilterDiscoverFragment
import com.ralrinor.ui.fragment.around360.filter.pages.FilterScreeningFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterPagerFragment : BaseBindingFragment<FragmentFilterPagerBinding>() {

    /**
     * sharedViewModel returns the ViewModel scoped to the host activity, so applied filters land
     * in the same instance other fragments of that activity get.
     */
    private val viewModel: Users360ViewModel by sharedViewModel()

    private lateinit var filterPagerAdapter: ScreenPagerAdapter

    /**
     * These are set in onCreate rather than with the view, so the same page instances survive view
     * recreation and are assigned before onPause reads them.
     */
    private lateinit var filterByFragment: FilterByFragment
    private lateinit var filterScreeningFragment: FilterScreeningFragment
    private lateinit var filterDiscoverFragment: FilterDiscoverFragment

    override fun initBinding(inflater: LayoutInflater): FragmentFilterPagerBinding {
        return FragmentFilterPagerBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filterByFragment = FilterByFragment()
        filterScreeningFragment = FilterScreeningFragment()
        filterDiscoverFragment = FilterDiscoverFragment()

        // Array order sets page and tab order: filter by, then screening, then discover.
        val screens = arrayOf(
            PagerScreen(
                tag = getString(R.string.filter_by),
                fragment = filterByFragment
            ),
            PagerScreen(
                tag = getString(R.string.screening),
                fragment = filterScreeningFragment
            ),
            PagerScreen(
                tag = getString(R.string.discover),
                fragment = filterDiscoverFragment
            ),
        )

        // childFragmentManager makes the pages children of this fragment, tying their lifecycle to
        // it.
        filterPagerAdapter =
            ScreenPagerAdapter(childFragmentManager, screens.toMutableList())
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.isHideBottomNavigation = true
    }

    override fun onPause() {
        super.onPause()
        // Filters are applied on every pause, including when the close button pops this screen.
        // The fragment has no separate apply action.
        applyFilters()
        (activity as? MainActivity)?.isHideBottomNavigation = false
    }

    private fun applyFilters() {
        val filterByParams = filterByFragment.getFilterByParams()
        val screeningFilters = filterScreeningFragment.getScreeningFilter()
        val discoverFilter = filterDiscoverFragment.getSelectedDiscoverFilter()

        viewModel.applyFilters(filterByParams, screeningFilters, discoverFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // TabLayout listens for adapter changes on the pager, so assigning the adapter after
            // this call still fills the tabs.
            filterTabLayout.setupWithViewPager(filterPager)

            // A limit of 3 covers all three pages, so switching tabs keeps every page's view
            // alive.
            filterPager.offscreenPageLimit = 3
            filterPager.adapter = filterPagerAdapter

            ivCloseFilter.setOnClickListener { findNavController().popBackStack() }
        }
    }
}
