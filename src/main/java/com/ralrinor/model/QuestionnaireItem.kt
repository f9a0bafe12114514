package com.ralrinor.model

import com.google.gson.annotations.SerializedName

data class QuestionnaireItem(
    @SerializedName("key")
    var key: String,
    @SerializedName("value")
    var value: String
) {
    companion object {
        /**
         * Matches on key, not value, and returns the index of the first match; null when value or
         * list is null, or no key matches.
         */
        fun findIndexByValue(list: List<QuestionnaireItem>?, value: String?): Int? {
            return if (value == null) null else {
                val item = list?.firstOrNull { it.key == value }
                return if (item == null || list == null) {
                    null
                } else {
                    list.indexOf(item)
                }
            }
        }
    }
}
