/*
 * Wraps the list JSON array as ProfilePhoto items, defaulting to null.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.ProfilePhoto
import com.google.gson.annotations.SerializedName

data class PhotosResponse(
    @SerializedName("list")
    val list: List<ProfilePhoto>? = null
)
