/*
 * Holds optional screening criteria: an age range plus gender and religion lists, which Gson maps
 * from JSON keys of the same names. equals compares the two ages directly and the lists through
 * equalsList.
 */
package com.ralrinor.model

import com.ralrinor.extension.equalsList
import com.google.gson.annotations.SerializedName

data class Users360ScreeningFilter(

        @SerializedName("maxAge")
        var maxAge: Int? = null,
        @SerializedName("minAge")
        var minAge: Int? = null,
        @SerializedName("genders")
        var genders: List<String>? = null,
        @SerializedName("religions")
        var religions: List<String>? = null
) {

    // A null list on the other filter never counts as equal
    override fun equals(other: Any?): Boolean {
        // Null or a different type returns false at once.
        if (other !is Users360ScreeningFilter) return false

        if (other.maxAge != this.maxAge) return false
        if (other.minAge != this.minAge) return false
        if (other.genders?.equalsList(this.genders) != true) return false
        if (other.religions?.equalsList(this.religions) != true) return false

        return true
    }
}
