/*
 * Callbacks from a conversation reporting a thread's new last message or a block; threadId may be
 * null.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

interface ChatUpdateListener {
    fun updateLastMessage(threadId: Long?, message: String)
    fun blockChat(threadId: Long?)
}
