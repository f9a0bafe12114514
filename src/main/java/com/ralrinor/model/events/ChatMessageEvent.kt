/*
 * An incoming chat message event that holds the sender's profile and the message content, and is
 * passed between components as a Parcelable. toChatMessage turns it into the message to show, and
 * getChatCompanion gives the sender's profile. The Parcel constructor must read fields in the
 * exact order writeToParcel writes them, or every later field shifts.
 */
package com.ralrinor.model.events

import android.os.Parcel
import android.os.Parcelable

import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatMessage

import java.util.Date

class ChatMessageEvent(
        var toId: Long? = null,
        var fromId: Long? = null,
        var isBlur: Boolean = true,
        var fromName: String? = null,
        var fromAvatar: String? = null,
        var type: String? = null,
        var extra: String? = null,
        var data: String? = null,
        var threadId: Long? = null,
        var messageId: Long? = null,
        var isUnreadIncrement: Boolean? = true
) : Parcelable {

    /**
     * isBlur is a non-null Boolean sent as one byte, so any nonzero byte reads as true.
     * isUnreadIncrement goes through readValue, so a null written for it comes back null rather
     * than false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    /**
     * The date is the time of conversion, because the event carries none. toId, threadId,
     * messageId, the sender's name and avatar, and isUnreadIncrement do not reach the ChatMessage.
     */
    fun toChatMessage() = ChatMessage().apply {
        type = this@ChatMessageEvent.type
        fromId = this@ChatMessageEvent.fromId
        date = Date()
        data = this@ChatMessageEvent.data
        extra = this@ChatMessageEvent.extra
        isBlur = this@ChatMessageEvent.isBlur
    }

    /**
     * The sender's id, avatar and name make up the companion, so a null fromId gives a companion
     * with no profile id.
     */
    fun getChatCompanion() = ChatCompanion().apply {
        profileId = fromId
        picture = fromAvatar
        name = fromName
    }

    /**
     * A change to field order here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(toId)
        parcel.writeValue(fromId)
        parcel.writeByte(if (isBlur) 1 else 0)
        parcel.writeString(fromName)
        parcel.writeString(fromAvatar)
        parcel.writeString(type)
        parcel.writeString(extra)
        parcel.writeString(data)
        parcel.writeValue(threadId)
        parcel.writeValue(messageId)
        parcel.writeValue(isUnreadIncrement)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageEvent> {
        override fun createFromParcel(parcel: Parcel): ChatMessageEvent {
            return ChatMessageEvent(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessageEvent?> {
            return arrayOfNulls(size)
        }
    }

}
