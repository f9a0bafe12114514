package com.ralrinor.model

import android.location.Address
import com.ralrinor.extension.getShortDistrictName
import com.google.gson.annotations.SerializedName

data class FilterDiscoverLocation(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
) {

    /**
     * Equality compares only the name and ignores the coordinates and selection. Two entries with
     * null names are therefore equal. The hash code follows the name alone, as equality does.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is FilterDiscoverLocation) {
            return this.name == other.name
        }
        return false
    }

    override fun hashCode(): Int = name.hashCode()

    companion object {

        /**
         * Builds an entry that starts unselected and is named by the address's short district
         * name.
         */
        fun create(address: Address): FilterDiscoverLocation {
            return FilterDiscoverLocation(
                address.getShortDistrictName(),
                address.latitude,
                address.longitude,
                false
            )
        }

    }

}
