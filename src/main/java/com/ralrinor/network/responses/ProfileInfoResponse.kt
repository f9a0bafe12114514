/*
 * Holds profile questions read from the list key, declared non-null.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.category.Question
import com.google.gson.annotations.SerializedName

data class ProfileInfoResponse(
    @SerializedName("list")
    val list: List<Question>
)
