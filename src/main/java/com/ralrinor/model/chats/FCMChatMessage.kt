/*
 * Carries an incoming chat message with its sender, recipient, thread, message id and the
 * companion's name and avatar. It can be passed between Android components as a Parcelable and
 * narrowed to a ChatMessage. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.ralrinor.model.chats

import android.os.Parcel
import android.os.Parcelable

class FCMChatMessage(
    var fromId: Long? = null,
    var toId: Long? = null,
    var type: String? = null,
    var companionAvatar: String? = null,
    var companionName: String? = null,
    var data: String? = null,
    var mut: Boolean? = null,
    var extra: String? = null,
    var isBlur: Boolean? = null,
    var threadId: Long? = null,
    var messageId: Long? = null
) : Parcelable {

    /**
     * Each read consumes the next value, so reordering here or in writeToParcel would shift every
     * later field into the wrong property. The nullable Long and Boolean values go through
     * readValue so that null round-trips.
     */
    constructor(parcel: Parcel) : this() {
        fromId = parcel.readValue(Long::class.java.classLoader) as? Long
        toId = parcel.readValue(Long::class.java.classLoader) as? Long
        type = parcel.readString()
        companionAvatar = parcel.readString()
        companionName = parcel.readString()
        data = parcel.readString()
        mut = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        extra = parcel.readString()
        isBlur = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        threadId = parcel.readValue(Long::class.java.classLoader) as? Long
        messageId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fromId)
        parcel.writeValue(toId)
        parcel.writeString(type)
        parcel.writeString(companionAvatar)
        parcel.writeString(companionName)
        parcel.writeString(data)
        parcel.writeValue(mut)
        parcel.writeString(extra)
        parcel.writeValue(isBlur)
        parcel.writeValue(threadId)
        parcel.writeValue(messageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Recipient, companion details, thread, mut and messageId are dropped, and the date stays
     * null. A missing isBlur becomes true, which matches the ChatMessage default.
     */
    fun toChatMessage(): ChatMessage {
        return ChatMessage().apply {
            data = this@FCMChatMessage.data
            fromId = this@FCMChatMessage.fromId
            type = this@FCMChatMessage.type
            isBlur = this@FCMChatMessage.isBlur ?: true
            extra = this@FCMChatMessage.extra
        }
    }

    /**
     * Named CREATOR because Android looks up this static field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FCMChatMessage> {
        override fun createFromParcel(parcel: Parcel): FCMChatMessage {
            return FCMChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<FCMChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
