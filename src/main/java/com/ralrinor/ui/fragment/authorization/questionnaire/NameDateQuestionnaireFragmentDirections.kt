/*
 * Gives a typed NavDirections factory for the action leading to the first questionnaire step; the
 * private constructor leaves only the companion function.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class NameDateQuestionnaireFragmentDirections private constructor() {
  companion object {
    fun toAuthQuestionnaireFirstFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_authQuestionnaireFirstFragment)
  }
}
