/*
 * Describes a category update as a category key and a list of questions, each with its question
 * key and the answer keys chosen for it.
 */
package com.ralrinor.network.requests

import com.google.gson.annotations.SerializedName

data class UpdateCategoryRequest(
    @SerializedName("categoryKey") val categoryKey: String? = null,
    @SerializedName("questions") val questions: List<Question>? = null
) {

    data class Question(
        @SerializedName("questionKey") val questionKey: String? = null,
        @SerializedName("answerKeys") val answerKeys: List<String>? = null
    )
}
