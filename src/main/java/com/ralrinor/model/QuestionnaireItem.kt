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
         * Matches on key, not value, and returns the index of the first match; null when key or
         * list is null, or no key matches.
         */
        fun findIndexByKey(list: List<QuestionnaireItem>?, key: String?): Int? {
            return if (key == null) null else {
                val item = list?.firstOrNull { it.key == key }
                return if (item == null || list == null) {
                    null
                } else {
                    list.indexOf(item)
                }
            }
        }
    }
}
