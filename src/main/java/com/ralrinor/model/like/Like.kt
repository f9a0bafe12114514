/*
 * Gson-mapped like with a required target profile id and an optional like type string and resource
 * id.
 */
package com.ralrinor.model.like

import com.google.gson.annotations.SerializedName

data class Like (
    @SerializedName("targetProfileId")
    val targetProfileId: Long,
    @SerializedName("likeType")
    val likeType: String? = null,
    @SerializedName("resourceId")
    val resourceId: Long? = null
)
