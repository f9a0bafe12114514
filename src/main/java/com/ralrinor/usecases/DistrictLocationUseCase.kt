/*
 * Turns coordinates into one address, and free text into up to five address suggestions, using a
 * platform Geocoder built once per instance for the default locale. Both methods run synchronously
 * and return any exception as Source.Error instead of throwing.
 */
package com.ralrinor.usecases

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.ralrinor.core.network.Source
import java.util.Locale

class DistrictLocationUseCase(val context: Context) : BaseUseCase() {

    private var geocoder: Geocoder = Geocoder(context, Locale.getDefault())

    fun getDistrictNameByLocation(location: Location): Source<Address> {
        try {
            val addressList =
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            // A null list, an empty list or a null first entry is still a success, with null data.
            if (addressList != null && addressList.isNotEmpty() && addressList[0] != null)
                return Source.Success(addressList[0])
            return Source.Success(null)
        } catch (ex: Exception) {
            return Source.Error(ex)
        }
    }

    fun getDistrictSuggestion(text: String): Source<List<Address>> {
        try {

            val addressList = geocoder.getFromLocationName(text, 5)
            return Source.Success(addressList)
        } catch (ex: Exception) {
            return Source.Error(ex)
        }
    }

}
