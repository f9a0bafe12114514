/*
 * Callback for a chosen chat item, its view and list position.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import android.view.View

interface ChatItemSelectedListener<in DATA> {
    fun onItemSelected(data: DATA, view: View, position: Int)
}
