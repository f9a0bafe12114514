/*
 * Navigation directions for UpgradeFragment. The private constructor leaves the companion's
 * factory as the only entry, and it returns an argument-less action to the be-subscriber screen.
 */
package com.ralrinor.ui.fragment.menu.upgrade

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class UpgradeFragmentDirections private constructor() {
  companion object {
    public fun toUpgradeBeSubscriberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_upgradeBeSubscriberFragment)
  }
}
