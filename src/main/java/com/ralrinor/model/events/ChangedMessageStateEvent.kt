/*
 * An event carrying a message id, a thread id and a new state number, which can be passed as a
 * Parcelable and rebuilt through CREATOR. All three fields are nullable.
 */
package com.ralrinor.model.events

import android.os.Parcel
import android.os.Parcelable

class ChangedMessageStateEvent(
        var messageId: Long? = null,
        var threadId: Long? = null,
        var state: Int? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. The state is a raw Int, not a MessageState;
     * MessageState.getStateByValue turns it back, and gives null for numbers it does not know.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(messageId)
        parcel.writeValue(threadId)
        parcel.writeValue(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangedMessageStateEvent> {
        override fun createFromParcel(parcel: Parcel): ChangedMessageStateEvent {
            return ChangedMessageStateEvent(parcel)
        }

        override fun newArray(size: Int): Array<ChangedMessageStateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
