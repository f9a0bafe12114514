/*
 * Carries chat events from a producer to listeners inside the same app over Android broadcasts.
 * The companion send functions build an Intent with one shared action and limit it to the app's
 * own package. They tag it with an event type string and attach the event as a parcelable under
 * one data key. An instance registers a receiver for that action, reads the type back and hands
 * the parcelable to the matching callback property. Listeners set callbacks, call
 * registerReceiver, then unregisterReceiver when done; events sent while an instance is
 * unregistered never reach it.
 */
package com.ralrinor.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.ralrinor.model.events.ChangedMessageStateEvent
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.model.events.ChatReadEvent
import com.ralrinor.model.events.ChatTypingEvent
import com.ralrinor.model.events.EventType
import com.ralrinor.model.events.ViewProfileEvent

class MessagesEventBroadcast {

    /**
     * Callbacks run on the main thread, since no handler is given at registration; a null callback
     * means the matching event is dropped.
     */
    var onReceiveChatMessage: ((ChatMessageEvent) -> Unit)? = null
    var onMessageStateChanged: ((ChangedMessageStateEvent) -> Unit)? = null
    var onChatRead: ((ChatReadEvent) -> Unit)? = null
    var onMessageTyping: ((ChatTypingEvent) -> Unit)? = null
    var onProfileView: ((ViewProfileEvent) -> Unit)? = null

    private val intentFilter = IntentFilter(ACTION)

    /**
     * Guards against registering twice and against unregistering a receiver the context does not
     * hold, which Android rejects with an exception.
     */
    private var isReceiverRegistered = false

    fun registerReceiver(context: Context) {
        if (isReceiverRegistered) {
            return
        }

        // From Android 13 a runtime receiver must state its export flag; not exported keeps other
        // apps from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(xmppMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(xmppMessageReceiver, intentFilter)
        }
        isReceiverRegistered = true
    }

    fun unregisterReceiver(context: Context) {
        if (isReceiverRegistered) {
            context.unregisterReceiver(xmppMessageReceiver)
            isReceiverRegistered = false
        }
    }

    /**
     * The same receiver object is passed to register and unregister, so both calls refer to one
     * registration.
     */
    private var xmppMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            val typeValue = intent.getStringExtra(XMPP_MESSAGE_TYPE)
            // An unknown or missing type value falls to the empty else branch, and a missing
            // payload returns early, so callbacks never get null.
            when (EventType.getTypeByValue(typeValue)) {
                EventType.CHAT_MESSAGE -> {
                    val message = intent.getParcelableExtra<ChatMessageEvent>(DATA_PARAM) ?: return

                    onReceiveChatMessage?.invoke(message)
                }
                // Pairs with sendMessageStatusEvent, which tags state changes with MESSAGE_READE.
                EventType.MESSAGE_READE -> {
                    val stateEvent = intent.getParcelableExtra<ChangedMessageStateEvent>(DATA_PARAM) ?: return

                    onMessageStateChanged?.invoke(stateEvent)
                }
                EventType.CHAT_READ -> {
                    val chatIdEvent = intent.getParcelableExtra<ChatReadEvent>(DATA_PARAM) ?: return

                    onChatRead?.invoke(chatIdEvent)
                }
                EventType.MESSAGE_TYPING -> {
                    val typingEvent = intent.getParcelableExtra<ChatTypingEvent>(DATA_PARAM) ?: return

                    onMessageTyping?.invoke(typingEvent)
                }
                EventType.PROFILE_VIEWING -> {
                    val event = intent.getParcelableExtra<ViewProfileEvent>(DATA_PARAM) ?: return

                    onProfileView?.invoke(event)
                }
                else -> {
                }
            }
        }
    }

    companion object {

        private const val ACTION = "xmpp.message.handle"
        private const val XMPP_MESSAGE_TYPE = "xmpp.message.type"

        private const val DATA_PARAM = "DATA"

        fun sendChatBroadcast(context: Context, messageEvent: ChatMessageEvent) {
            val intent = Intent(ACTION)
            // Setting the package keeps the broadcast inside this app, matching the non-exported
            // receiver.
            intent.setPackage(context.packageName)
            intent.putExtra(XMPP_MESSAGE_TYPE, EventType.CHAT_MESSAGE.type)
            intent.putExtra(DATA_PARAM, messageEvent)
            context.sendBroadcast(intent)
        }

        fun sendMessageStatusEvent(context: Context, stateEvent: ChangedMessageStateEvent) {
            val intent = Intent(ACTION)
            intent.setPackage(context.packageName)
            intent.putExtra(XMPP_MESSAGE_TYPE, EventType.MESSAGE_READE.type)
            intent.putExtra(DATA_PARAM, stateEvent)
            context.sendBroadcast(intent)
        }

        fun sendChatRead(context: Context, chatReadEvent: ChatReadEvent) {
            val intent = Intent(ACTION)
            intent.setPackage(context.packageName)
            intent.putExtra(XMPP_MESSAGE_TYPE, EventType.CHAT_READ.type)
            intent.putExtra(DATA_PARAM, chatReadEvent)
            context.sendBroadcast(intent)
        }

        fun sendMessageTyping(context: Context, typingEvent: ChatTypingEvent) {
            val intent = Intent(ACTION)
            intent.setPackage(context.packageName)
            intent.putExtra(XMPP_MESSAGE_TYPE, EventType.MESSAGE_TYPING.type)
            intent.putExtra(DATA_PARAM, typingEvent)
            context.sendBroadcast(intent)
        }

        fun sendProfileViewing(context: Context, event: ViewProfileEvent) {
            val intent = Intent(ACTION)
            intent.setPackage(context.packageName)
            intent.putExtra(XMPP_MESSAGE_TYPE, EventType.PROFILE_VIEWING.type)
            intent.putExtra(DATA_PARAM, event)
            context.sendBroadcast(intent)
        }
    }

}
