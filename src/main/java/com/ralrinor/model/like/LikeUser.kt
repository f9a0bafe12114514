/*
 * Gson-mapped user record with profile id, name, picture, creation date, read flag and an untyped
 * data payload; every field is nullable and defaults to null.
 */
package com.ralrinor.model.like

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LikeUser (
    @SerializedName("profileId")
    val profileId: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("created")
    val created: Date? = null,
    @SerializedName("isRead")
    val isRead: Boolean?= null,
    @SerializedName("data")
    val data: Any? = null
)
