/*
 * Holds navigation directions from the connections page; toChatActivity returns an action with no
 * arguments for the to_chatActivity id.
 */
package com.ralrinor.ui.fragment.connections

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrinor.R

class ConnectionsPageFragmentDirections private constructor() {
  companion object {
    fun toChatActivity(): NavDirections = ActionOnlyNavDirections(R.id.to_chatActivity)
  }
}
