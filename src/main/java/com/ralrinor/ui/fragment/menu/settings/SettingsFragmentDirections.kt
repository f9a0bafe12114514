/*
 * Wraps navigation action ids in argument-free NavDirections objects that can be passed to a
 * NavController. The private constructor means the companion functions are the only way to use
 * this type.
 */
package com.ralrinor.ui.fragment.menu.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun toNotificationSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_notificationSettingsFragment)

        fun toAccountingFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_accountingFragment)

        fun toBlockListFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_blockListFragment)

        fun toFeedbackFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_feedbackFragment)
    }
}
