/*
 * An event naming a chat thread that was read, passed as a Parcelable.
 */
package com.ralrinor.model.events

import android.os.Parcel
import android.os.Parcelable

class ChatReadEvent(var threadId: Long) : Parcelable {
    /**
     * threadId is non-null and goes through as a primitive long, so no null marker is needed.
     */
    constructor(parcel: Parcel) : this(parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(threadId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatReadEvent> {
        override fun createFromParcel(parcel: Parcel): ChatReadEvent {
            return ChatReadEvent(parcel)
        }

        override fun newArray(size: Int): Array<ChatReadEvent?> {
            return arrayOfNulls(size)
        }
    }
}
