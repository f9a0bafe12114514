/*
 * Holds optional, mutable profile fields for an update and sends only the fields that are set.
 * isUpdate reports whether any field holds a value. toMultipartMap then builds one form-urlencoded
 * text part per non-null field, keyed by the same name Gson uses in JSON.
 */
package com.ralrinor.network.requests

import com.google.gson.annotations.SerializedName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class UpdateProfileRequest(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("partnerPreference") var partnerPreference: String? = null,
    @SerializedName("religion") var religion: String? = null,
    @SerializedName("relationStatus") var relationStatus: String? = null,
    @SerializedName("education") var education: String? = null,
    @SerializedName("dateOfBirth") var dateOfBirth: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("height") var height: String? = null,
    @SerializedName("occupation") var occupation: String? = null
) {

    /**
     * True as soon as any one of the twelve fields is non-null. An empty string counts as set, so
     * a request with only firstName = "" still reports an update.
     */
    val isUpdate: Boolean
        get() {
            return firstName != null
                    || lastName != null
                    || gender != null
                    || partnerPreference != null
                    || religion != null
                    || relationStatus != null
                    || education != null
                    || dateOfBirth != null
                    || country != null
                    || city != null
                    || height != null
                    || occupation != null
        }

    /**
     * LinkedHashMap keeps the parts in the order they are added, which follows the constructor's
     * field order. Null fields are left out, not sent empty, so setting only city and height gives
     * two entries, keyed city and then height.
     */
    fun toMultipartMap(): LinkedHashMap<String, RequestBody> {
        val map = LinkedHashMap<String, RequestBody>()
        // Parsed once and shared by every part built below.
        val mediaType = "application/x-www-form-urlencoded".toMediaTypeOrNull()
        firstName?.also {
            map["firstName"] = it.toRequestBody(mediaType)
        }
        lastName?.also {
            map["lastName"] = it.toRequestBody(mediaType)
        }
        gender?.also {
            map["gender"] = it.toRequestBody(mediaType)
        }
        partnerPreference?.also {
            map["partnerPreference"] = it.toRequestBody(mediaType)
        }
        religion?.also {
            map["religion"] = it.toRequestBody(mediaType)
        }
        relationStatus?.also {
            map["relationStatus"] = it.toRequestBody(mediaType)
        }
        education?.also {
            map["education"] = it.toRequestBody(mediaType)
        }
        dateOfBirth?.also {
            map["dateOfBirth"] = it.toRequestBody(mediaType)
        }
        country?.also {
            map["country"] = it.toRequestBody(mediaType)
        }
        city?.also {
            map["city"] = it.toRequestBody(mediaType)
        }
        height?.also {
            map["height"] = it.toRequestBody(mediaType)
        }
        occupation?.also {
            map["occupation"] = it.toRequestBody(mediaType)
        }
        // A request with every field null returns an empty map, which matches isUpdate being
        // false.
        return map
    }
}
