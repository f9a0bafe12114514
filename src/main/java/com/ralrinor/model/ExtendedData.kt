/*
 * Holds optional per-item flags and a like count mapped by Gson; likedByMe and likesCount can
 * change, while the other three stay fixed after construction.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

data class ExtendedData(
    @SerializedName("viewedByMe")
    val viewedByMe: Boolean? = null,
    @SerializedName("likedByMe")
    var likedByMe: Boolean? = null,
    @SerializedName("likesCount")
    var likesCount: Int? = null,
    @SerializedName("hasThread")
    val hasThread: Boolean? = null,
    @SerializedName("likesMe")
    val likesMe: Boolean? = null
)
