/*
 * Gives typed NavDirections for the same user-location action id that goToNextStep navigates with.
 */
package com.ralrinor.ui.fragment.authorization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrinor.R

class UploadProfilePhotoFragmentDirections private constructor() {
  companion object {
    fun toUserLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_userLocationFragment)
  }
}
