/*
 * Carries four optional counters mapped by Gson, each left null rather than zero when the JSON
 * omits it.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

data class Badges(
    @SerializedName("visitorsCount")
    var visitorsCount: Int? = null,
    @SerializedName("picLikesCount")
    var picLikesCount: Int? = null,
    @SerializedName("messageCount")
    var messageCount: Int? = null,
    @SerializedName("likesCount")
    var likesCount: Int? = null
)
