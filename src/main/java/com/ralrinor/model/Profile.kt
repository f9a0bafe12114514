/*
 * Models a user profile filled by Gson from JSON, plus two read-only properties computed on every
 * access: the main photo is picked from the photo list by type, and the display label is built by
 * UserInfoUtils.
 */
package com.ralrinor.model

import com.ralrinor.utils.UserInfoUtils
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so missing JSON keys leave them null and the
 * derived properties below must cope with that.
 */
data class Profile(
    @SerializedName("ethnicity") var ethnicity: String? = null,
    @SerializedName("education") var education: String? = null,
    @SerializedName("id") var id: Long? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("personality") var personality: String? = null,
    @SerializedName("height") var height: Int? = null,
    @SerializedName("aboutMe") var aboutMe: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("genderKey") var genderKey: String? = null,
    @SerializedName("occupation") var occupation: String? = null,
    @SerializedName("religion") var religion: String? = null,
    @SerializedName("greeting") var greeting: String? = null,
    @SerializedName("partnerSearch") var partnerSearch: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("relationStatus") var relationStatus: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("profilePhotos") var profilePhotos: List<ProfilePhoto>? = null,
    @SerializedName("extendedData") var extendedData: ExtendedData? = null
) {
    /**
     * Returns the first photo whose photoType equals the PROFILE type value, or null when
     * profilePhotos is null or nothing matches.
     */
    val profileMainPhoto: ProfilePhoto?
        get() = profilePhotos?.firstOrNull { it.photoType == ProfilePhoto.PhotoType.PROFILE.type }

    /**
     * Passes firstName and age through even when null.
     */
    val nameAge: String
        get() = UserInfoUtils.getNameAge(firstName, age)
}
