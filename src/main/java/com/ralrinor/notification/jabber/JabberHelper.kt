/*
 * Routes Jabber notifications, given as a JSON string and a type name, to app-wide broadcasts.
 * parseEvent picks a handler by type. Each handler decodes the JSON with Gson into its own model,
 * builds the matching event and hands a broadcast to notify. notify runs it on the main thread
 * with the application as context.
 */
package com.ralrinor.notification.jabber

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ralrinor.FiixApplication
import com.ralrinor.model.chats.MessageState
import com.ralrinor.model.events.ChangedMessageStateEvent
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.model.events.ChatReadEvent
import com.ralrinor.model.events.ChatTypingEvent
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.notification.MessagesEventBroadcast
import com.ralrinor.notification.jabber.events.JabberMessage
import com.ralrinor.notification.jabber.events.JabberMessageDelivered
import com.ralrinor.notification.jabber.events.JabberMessageRead
import com.ralrinor.notification.jabber.events.JabberVisitor
import com.google.gson.Gson

class JabberHelper {

    private val gson = Gson()
    private val uiHandler = Handler(Looper.getMainLooper())

    fun parseEvent(json: String, type: String) {

        // Types are matched exactly against the enum's strings, and any other type is ignored.
        if (type == JabberNotificationType.VISITOR.type) {

            visitor(json)
        } else if (type == JabberNotificationType.NEW_MESSAGE.type) {

            newMessage(json)
        } else if (type == JabberNotificationType.DELIVERY_RECEIPT.type) {

            sendMessageStatusEvent(json)
        } else if (type == JabberNotificationType.READ_RECEIPT.type) {

            sendMessageRead(json)
        } else if (type == JabberNotificationType.TYPING.type) {

            typing(json)
        }
    }

    private fun typing(json: String) {

        val event = gson.fromJson(json, ChatTypingEvent::class.java)

        // Only the start of typing is broadcast, so a JSON with isTyping false sends nothing.
        if (event.isTyping) notify { context -> MessagesEventBroadcast.sendMessageTyping(context, event) }

    }

    private fun visitor(json: String) {

        val jabberVisitor = gson.fromJson(json, JabberVisitor::class.java)

        val event = ViewProfileEvent()

        event.profileId = jabberVisitor.from
        event.profileImage = jabberVisitor.picture
        event.name = jabberVisitor.name

        notify { context -> MessagesEventBroadcast.sendProfileViewing(context, event) }
    }

    private fun newMessage(json: String) {

        val message = gson.fromJson(json, JabberMessage::class.java)

        // A message needs at least a message id or extra data, and with neither it is dropped.
        if (message.messageId == null && message.messageExtra == null) return

        val event = ChatMessageEvent()
        event.toId = message.to
        event.fromId = message.from
        event.isBlur = message.blur ?: true
        event.fromName = message.name
        event.fromAvatar = message.picture
        event.type = message.messageType
        event.extra = message.messageExtra
        event.data = message.messageData
        event.threadId = message.threadId
        event.messageId = message.messageId

        notify { context -> MessagesEventBroadcast.sendChatBroadcast(context, event) }
    }

    private fun sendMessageStatusEvent(json: String) {

        val delivered = gson.fromJson(json, JabberMessageDelivered::class.java)

        val event = ChangedMessageStateEvent()
        event.messageId = delivered.messageId
        event.threadId = delivered.threadId
        // A delivery receipt always sets the state to received, whatever the JSON holds.
        event.state = MessageState.MESSAGE_RECEIVED.state

        notify { context -> MessagesEventBroadcast.sendMessageStatusEvent(context, event) }
    }

    private fun sendMessageRead(json: String) {

        val read = gson.fromJson(json, JabberMessageRead::class.java)

        // Read receipts without a thread id send nothing, and the read event carries only the
        // thread id.
        read.threadId?.let { id ->

            notify { context -> MessagesEventBroadcast.sendChatRead(context, ChatReadEvent(id)) }
        }
    }

    private fun notify(call: (Context) -> Unit) {

        // Posting at the front of the main looper's queue runs the broadcast on the main thread,
        // ahead of work already queued.
        uiHandler.postAtFrontOfQueue {

            // If the application instance is null when the post runs, the event is dropped.
            FiixApplication.application?.let { call.invoke(it) }
        }

    }


}
