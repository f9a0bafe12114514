/*
 * Keeps badge loading state and a growing list of incoming chat messages for the connections
 * screen. loadBadges first publishes a processing state, then replaces it with the use case's
 * result inside a coroutine. A broadcast receiver is registered when the view model is built. It
 * adds each chat message to the list and publishes the list again, until onCleared unregisters it.
 */
package com.ralrinor.ui.fragment.connections

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.Badges
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.notification.MessagesEventBroadcast
import com.ralrinor.usecases.LoadBadgesUseCase

import kotlinx.coroutines.launch

class ConnectionsViewModel(
    private val context: Application,
    private val loadBadgesUseCase: LoadBadgesUseCase
) : BaseViewModel(context) {

    private val badgesSource = createSourceData<Badges>()

    private val jabberBroadcast = MessagesEventBroadcast()
    /**
     * The same list instance is published every time, so observers get all messages gathered so
     * far, not just the newest.
     */
    private val receiveMessageList = mutableListOf<ChatMessageEvent>()
    private val receiveMessageData = MutableLiveData<List<ChatMessageEvent>>()

    val badges: LiveData<Source<Badges>> get() = badgesSource.asLiveData()
    val receiveMessage: LiveData<List<ChatMessageEvent>> get() = receiveMessageData.asLiveData()

    init {
        // Uses the application context, and onCleared unregisters with that same context.
        jabberBroadcast.registerReceiver(context)
        jabberBroadcast.onReceiveChatMessage = { xmppChatMessage ->
            updateLastMessage(xmppChatMessage)
        }
    }

    fun loadBadges() {
        badgesSource.value = Source.Processing()
        scope.launch {
            badgesSource.value = loadBadgesUseCase()
        }
    }


    /**
     * Clears the list without posting a new value, so observers get no notification until the next
     * message arrives.
     */
    fun clearLastMessages() {
        receiveMessageList.clear()
    }

    private fun updateLastMessage(chatMessageEvent: ChatMessageEvent) {
        receiveMessageList.add(chatMessageEvent)
        receiveMessageData.value = receiveMessageList
    }

    override fun onCleared() {
        super.onCleared()
        jabberBroadcast.unregisterReceiver(context)
    }
}
