/*
 * Builds NavDirections that carry only an action id and no arguments. The constructor is private,
 * so the companion functions are the only entry points.
 */
package com.ralrinor.ui.fragment.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class MenuFragmentDirections private constructor() {

    companion object {

        fun toSettingsActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.to_settingsActivity)

        fun toRateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_rateFragment)
    }
}
