/*
 * Gives a typed NavDirections factory for the action from the first questionnaire step to the
 * second; the private constructor leaves only the companion function.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class AuthQuestionnaireFirstFragmentDirections private constructor() {
  companion object {
    fun toAutQuestionnaireSecondFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_autQuestionnaireSecondFragment)
  }
}
