/*
 * Holds one photo record that Gson fills from the matching JSON keys, where any missing key leaves
 * its field null.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

data class ProfilePhoto(
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("thumb")
    var thumb: String? = null,
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("photoType")
    var photoType: String? = null,
    @SerializedName("extendedData")
    var extendedData: ExtendedData? = null
) {
    /**
     * Each constant's type string equals its own name.
     */
    enum class PhotoType(val type: String) {
        NORMAL("NORMAL"),
        PROFILE("PROFILE")
    }
}
