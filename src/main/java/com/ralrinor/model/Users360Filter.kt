/*
 * Holds optional search criteria (an age range, a sorting type, a radius, and gender and religion
 * lists), with Gson mapping each field to the JSON key of the same name. isAnyNull checks whether
 * the filter is complete, and equals compares the scalars directly and hands the lists to
 * equalsList.
 */
package com.ralrinor.model

import com.ralrinor.extension.equalsList
import com.google.gson.annotations.SerializedName

data class Users360Filter(

        @SerializedName("maxAge")
        var maxAge: Int? = null,
        @SerializedName("minAge")
        var minAge: Int? = null,
        @SerializedName("sortingType")
        var sortingType: String? = null,
        @SerializedName("radius")
        var radius: Int? = null,
        @SerializedName("genders")
        var genders: List<String>? = null,
        @SerializedName("religions")
        var religions: List<String>? = null
) {
    /**
     * Returns true as soon as one of the six fields is null, so only a filter with every field set
     * gives false.
     */
    fun isAnyNull(): Boolean {
        return maxAge == null
                || minAge == null
                || sortingType == null
                || radius == null
                || genders == null
                || religions == null
    }

    // A null list on the other filter never counts as equal
    override fun equals(other: Any?): Boolean {
        // A null argument or any other type fails here before any field is read.
        if (other !is Users360Filter) return false

        if (other.maxAge != this.maxAge) return false
        if (other.minAge != this.minAge) return false
        if (other.sortingType != this.sortingType) return false
        if (other.radius != this.radius) return false
        if (other.genders?.equalsList(this.genders) != true) return false
        if (other.religions?.equalsList(this.religions) != true) return false

        return true
    }
}
