/*
 * Holds one chat message whose fields Gson fills by the given JSON keys, passes it between Android
 * components as a Parcelable, and converts it to a ChatMessageEvent. During an upload, a
 * ProgressRequestBody is given updateListener, which forwards each progress value or suspend
 * signal to the most recently set callback. Calls that arrive before a callback is set are
 * dropped. The Parcel constructor and writeToParcel must stay in the same field order.
 */
package com.ralrinor.model.chats

import android.os.Parcel
import android.os.Parcelable
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.network.ProgressRequestBody
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChatMessage(

    @SerializedName("messageId")
    var messageId: Long ?= null,

    @SerializedName("fromId")
    var fromId: Long ?= null,

    @SerializedName("type")
    var type: String ?= null,

    @SerializedName("dateCreated")
    var date: Date ?= null,

    @SerializedName("data")
    var data: String ?= null,

    @SerializedName("extra")
    var extra: String ?= null,

    @SerializedName("isBlur")
    var isBlur: Boolean = true,

    @SerializedName("state")
    var status: Int ?= null

): Parcelable, ChatItem {

    private var progressListener: ((progress: Int) -> Unit)? = null
    private var suspendListener: (() -> Unit)? = null

    /**
     * The listeners sit outside the constructor, so they are neither parcelled nor part of the
     * data class equals, hashCode or copy.
     */
    val updateListener = object : ProgressRequestBody.UpdateListener{
        override fun progress(progress: Int) {
            progressListener?.invoke(progress)
        }

        override fun suspend() {
            suspendListener?.invoke()
        }
    }

    /**
     * Each call replaces the previous callback, so only one progress consumer is kept at a time.
     */
    fun setProgressListener(progressListener: ((progress: Int) -> Unit)){
        this.progressListener = progressListener
    }

    fun setSuspendListener(suspendListener: (() -> Unit)){
        this.suspendListener = suspendListener
    }

    /**
     * Only type, sender, data, extra and blur flag are copied, so messageId, date and status never
     * reach the event.
     */
    fun toChatMessageEvent(): ChatMessageEvent {
        val event = ChatMessageEvent()
        event.type = type
        event.fromId = fromId
        event.data = data
        event.extra = extra
        event.isBlur = isBlur
        return event
    }

    // The date is not parcelled; a fresh one is used when restoring.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        Date(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * Nullable ids and status use writeValue so that null survives the round trip, and isBlur is
     * stored as a byte of 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(messageId)
        parcel.writeValue(fromId)
        parcel.writeString(type)
        parcel.writeString(data)
        parcel.writeString(extra)
        parcel.writeByte(if (isBlur) 1 else 0)
        parcel.writeValue(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            return ChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }


}
