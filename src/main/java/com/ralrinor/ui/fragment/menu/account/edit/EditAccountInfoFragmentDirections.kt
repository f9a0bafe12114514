/*
 * Builds the navigation action to the location screen, using the same action id the fragment
 * navigates with directly.
 */
package com.ralrinor.ui.fragment.menu.account.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrinor.R

class EditAccountInfoFragmentDirections private constructor() {
  companion object {
    public fun toLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_locationFragment)
  }
}
