/*
 * Carries one person's profile data, filled by Gson from matching keys or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, since a Parcel is read
 * back by position. getPhotoIndex keeps a private counter that advances on each call.
 */
package com.ralrinor.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrinor.utils.UserInfoUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

data class User360(

    @SerializedName("profileId")
    var profileId: Long? = null,
    @SerializedName("dateOfBirth")
    var dateOfBirth: Date? = null,

    @SerializedName("age")
    var age: Int? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("religion")
    var religion: String? = null,

    @SerializedName("firstName")
    var firstName: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("photos")
    var photos: List<String>? = null,

    @SerializedName("photosCount")
    var photosCount: Int? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so equals, copy and parceling skip it, and each copy or
     * unparceled object starts again at 0.
     */
    private var photoIndex = 0

    constructor(parcel: Parcel) : this() {
        // readValue reads the type tag that writeValue wrote, so a null profileId or age comes
        // back as null rather than 0.
        profileId = parcel.readValue(Long::class.java.classLoader) as? Long
        age = parcel.readValue(Int::class.java.classLoader) as? Int
        gender = parcel.readString()
        religion = parcel.readString()
        firstName = parcel.readString()
        city = parcel.readString()
        country = parcel.readString()
        photos = parcel.createStringArrayList()
        // A value of -1 marks a null dateOfBirth, matching writeToParcel.
        val dateValue = parcel.readLong()
        dateOfBirth = if (dateValue != -1L) Date(dateValue) else null
    }

    fun getPhotoIndex(): Int {
        // Cycles through photos: with 3 photos, calls return 0, 1, 2, 0. With null or no photos
        // it always returns 0.
        val index = photoIndex % (photos?.size?.takeIf { it > 0 } ?: 1)
        photoIndex++
        return index
    }

    fun getNameAge(maxLength: Int = 17): String {
        return UserInfoUtils.getNameAge(firstName, age, maxLength)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(profileId)
        parcel.writeValue(age)
        parcel.writeString(gender)
        parcel.writeString(religion)
        parcel.writeString(firstName)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeStringList(photos)
        parcel.writeLong(dateOfBirth?.time ?: -1L)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives User360 the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<User360> {
        override fun createFromParcel(parcel: Parcel): User360 {
            return User360(parcel)
        }

        override fun newArray(size: Int): Array<User360?> {
            return arrayOfNulls(size)
        }
    }
}
