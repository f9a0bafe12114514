/*
 * Carries a viewer's id, first name, photo list and age between Android components as a
 * Parcelable. writeToParcel writes the four fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. CREATOR builds single
 * instances and arrays.
 */
package com.ralrinor.model

import android.os.Parcel
import android.os.Parcelable

data class ViewerProfile(
        val profileId: Long?,
        val firstName: String?,
        val photos: List<String>?,
        val age: Int?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(profileId)
        parcel.writeString(firstName)
        parcel.writeStringList(photos)
        parcel.writeValue(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewerProfile> {
        override fun createFromParcel(parcel: Parcel): ViewerProfile {
            return ViewerProfile(parcel)
        }

        override fun newArray(size: Int): Array<ViewerProfile?> {
            return arrayOfNulls(size)
        }
    }
}
