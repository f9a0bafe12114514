/*
 * Exposes this screen's one navigation action as argument-free NavDirections; the private
 * constructor leaves only the companion call.
 */
package com.ralrinor.ui.fragment.authorization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class PhoneNumberFragmentDirections private constructor() {
  companion object {
    fun toSMSCodeConfirmationFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_SMSCodeConfirmationFragment)
  }
}
