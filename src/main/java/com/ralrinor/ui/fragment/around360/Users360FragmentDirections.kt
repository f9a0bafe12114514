/*
 * Builds argument-free NavDirections for the filter-pager, sorting and viewer-profile actions; the
 * private constructor leaves only these companion factories.
 */
package com.ralrinor.ui.fragment.around360

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class Users360FragmentDirections private constructor() {
    companion object {
        fun toFilterPagerFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_filterPagerFragment)

        fun toSortingFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_sortingFragment)

        fun toViewerProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_viewerProfileFragment)
    }
}
