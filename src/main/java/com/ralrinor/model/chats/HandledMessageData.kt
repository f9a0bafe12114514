/*
 * A chat message record that can travel as JSON through the Gson names and between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must handle fields in
 * the same order, and CREATOR rebuilds an instance through that constructor. A new instance starts
 * in the MESSAGE_PROCESS state unless another state is given.
 */
package com.ralrinor.model.chats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

class HandledMessageData constructor(
        @SerializedName("id") var messageId: Long? = null,
        @SerializedName("threadId") var threadId: Long? = null,
        @SerializedName("toId") var toId: Long? = null,
        @SerializedName("fromId") var fromId: String? = null,
        @SerializedName("data") var data: String? = null,
        @SerializedName("state") var state: Int = MessageState.MESSAGE_PROCESS.state,
        var date: Date? = null
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes. The three ids go through readValue, so a null
     * written for them stays null. A stored date of -1 becomes a null date.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong().let { if (it != -1L) Date(it) else null }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(messageId)
        parcel.writeValue(threadId)
        parcel.writeValue(toId)
        parcel.writeString(fromId)
        parcel.writeString(data)
        parcel.writeInt(state)
        // The time is stored as epoch milliseconds, so a null date needs the -1 marker rather than
        // a missing value.
        parcel.writeLong(date?.time ?: -1L)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HandledMessageData> {
        override fun createFromParcel(parcel: Parcel): HandledMessageData {
            return HandledMessageData(parcel)
        }

        override fun newArray(size: Int): Array<HandledMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
