/*
 * Holds one visitor entry, which Gson maps from JSON keys of the same names. Every field is
 * nullable and defaults to null, and data stays untyped.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Visitor(
        @SerializedName("profileId")
        var profileId: Long? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("picture")
        val picture: String? = null,
        @SerializedName("created")
        var created: Date? = null,
        @SerializedName("isRead")
        val isRead: Boolean? = null,
        @SerializedName("data")
        val data: Any? = null

)
