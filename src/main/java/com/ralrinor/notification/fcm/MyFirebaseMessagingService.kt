/*
 * Turns an incoming Firebase data message into a chat message event and broadcasts it. Messages
 * without a message_id key are dropped. The other keys are read as optional strings and copied
 * onto the event, with the id fields parsed to Long.
 */
package com.ralrinor.notification.fcm

import com.ralrinor.core.AppLogger
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.notification.MessagesEventBroadcast
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent

class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val TAG = "FirebaseMessaging"



    override fun onMessageReceived(remoteMessage: RemoteMessage) {


        val messageId = remoteMessage.data["message_id"]?: return
        val fromId = remoteMessage.data["from_id"]
        val toId = remoteMessage.data["to_id"]
        val picture = remoteMessage.data["picture"]
        val type = remoteMessage.data["type"]
        val payload = remoteMessage.data["payload"]
        val extra = remoteMessage.data["extra"]
        val name = remoteMessage.data["name"]
        val mut = remoteMessage.data["mut"]
        val blur = remoteMessage.data["blur"]
        val threadId = remoteMessage.data["thread_id"]
        val payingStatus = remoteMessage.data["paying_status"]

        AppLogger.d(TAG, "notification: ${remoteMessage.data}")

        val event = ChatMessageEvent()
        // A thread_id that cannot be parsed becomes null instead of stopping the message.
        event.threadId = try {
            threadId?.toLong()
        } catch (ignore: Exception) {
            null
        }
        event.messageId = messageId.toLong()
        event.fromId = fromId?.toLong()
        event.toId = toId?.toLong()
        event.fromAvatar = picture
        event.fromName = name
        event.type = type
        event.extra = extra
        // A missing blur key counts as true. Any present value other than "true" in any letter
        // case gives false, so "1" means no blur.
        event.isBlur = blur?.toBoolean() ?: true
        event.data = payload

        // The service itself serves as the context for the broadcast.
        MessagesEventBroadcast.sendChatBroadcast(this, event)

    }

    override fun onNewToken(token: String) {

    }
}
