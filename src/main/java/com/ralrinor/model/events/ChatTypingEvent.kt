/*
 * A typing indicator for a chat, carried between components as a Parcelable, or sent over XMPP as
 * a Smack Message built by createEvent. The Parcel constructor and writeToParcel must agree on
 * field order.
 */
package com.ralrinor.model.events

import android.os.Parcel
import android.os.Parcelable

import com.ralrinor.extension.base64encode
import com.ralrinor.notification.jabber.JabberNotificationType
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import org.jivesoftware.smack.packet.Message

class ChatTypingEvent(
        @SerializedName("chatId") var chatId: Long? = null,
        @SerializedName("isTyping") var isTyping: Boolean = false) : Parcelable {

    /**
     * chatId may be null and goes through readValue. isTyping is one byte, and any nonzero byte
     * reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(chatId)
        parcel.writeByte(if (isTyping) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatTypingEvent> {
        override fun createFromParcel(parcel: Parcel): ChatTypingEvent {
            return ChatTypingEvent(parcel)
        }

        override fun newArray(size: Int): Array<ChatTypingEvent?> {
            return arrayOfNulls(size)
        }

        /**
         * The thread id fills chatId. The body is this event as Gson JSON, encoded with
         * base64encode, and the subject marks the message as a typing notification. For example,
         * threadId 42 with isTyping true encodes {"chatId":42,"isTyping":true}.
         */
        fun createEvent(toId: Long, threadId: Long, isTyping: Boolean): Message {
            val data = ChatTypingEvent(threadId, isTyping)
            return Message().apply {
                body = Gson().toJson(data).base64encode()
                subject = JabberNotificationType.TYPING.type
            }
        }
    }
}
