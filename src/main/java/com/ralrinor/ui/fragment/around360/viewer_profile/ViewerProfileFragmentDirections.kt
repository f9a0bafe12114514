/*
 * Supplies the argument-free navigation action from the viewer profile to its detail fragment.
 */
package com.ralrinor.ui.fragment.around360.viewer_profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class ViewerProfileFragmentDirections private constructor() {
  companion object {
    fun toViewingProfileDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_viewingProfileDetailFragment)
  }
}
