/*
 * Navigation action from the conversation to the image viewer, with no arguments; the holder class
 * itself cannot be instantiated.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

class ChatConversationFragmentDirections private constructor() {
  companion object {
    public fun toImageViewerFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_imageViewerFragment)
  }
}
