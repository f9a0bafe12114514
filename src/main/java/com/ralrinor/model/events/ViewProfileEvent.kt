/*
 * Carries a profile's id, image and name between Android components as a Parcelable, and builds a
 * Visitor from them, passing the arguments as id, name, image.
 */
package com.ralrinor.model.events

import android.os.Parcel
import android.os.Parcelable
import com.ralrinor.model.Visitor

data class ViewProfileEvent(
        var profileId : Long? = null,
        var profileImage : String ? = null,
        var name: String ? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    fun toVisitor() = Visitor(profileId, name, profileImage)

    /**
     * Values must be written in the order the Parcel constructor reads them: first the id, through
     * writeValue so a null Long survives, then image, then name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(profileId)
        parcel.writeString(profileImage)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewProfileEvent> {
        override fun createFromParcel(parcel: Parcel): ViewProfileEvent {
            return ViewProfileEvent(parcel)
        }

        override fun newArray(size: Int): Array<ViewProfileEvent?> {
            return arrayOfNulls(size)
        }
    }

}
