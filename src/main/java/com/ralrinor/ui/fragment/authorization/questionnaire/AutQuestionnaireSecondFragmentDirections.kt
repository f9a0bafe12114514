/*
 * Holds the one navigation action from this fragment to photo upload, as argument-less
 * NavDirections reached only through the companion.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class AutQuestionnaireSecondFragmentDirections private constructor() {
  companion object {
    fun toUploadProfilePhotoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_uploadProfilePhotoFragment)
  }
}
