/*
 * Provides the NavDirections for moving from the SMS code confirmation screen to the name and date
 * questionnaire screen, without arguments.
 */
package com.ralrinor.ui.fragment.authorization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrinor.R

class SMSCodeConfirmationFragmentDirections private constructor() {
  companion object {
    fun actionSMSCodeConfirmationFragmentToNameDateQuestionnaireFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_SMSCodeConfirmationFragment_to_nameDateQuestionnaireFragment)
  }
}
