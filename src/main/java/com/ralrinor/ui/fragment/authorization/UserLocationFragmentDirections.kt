/*
 * Wraps the preloader navigation action in a NavDirections object for callers that navigate by
 * directions.
 */
package com.ralrinor.ui.fragment.authorization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class UserLocationFragmentDirections private constructor() {
  companion object {
    fun toPreloaderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_preloaderFragment)
  }
}
