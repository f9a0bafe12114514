package com.ralrinor.main

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.util.Locale

/**
 * Stands in for the device's geocoding service: it knows the places a test adds, finds them by
 * name and answers a point with the nearest one. (Robolectric's own shadow leaves the name lookup
 * that SDK 35 makes to the system service, which does not answer here.)
 */
@Implements(Geocoder::class)
class ShadowPlacesGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.sortedBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }
            .take(maxResults)

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        places.filter { it.locality.startsWith(locationName.trim(), ignoreCase = true) }.take(maxResults)

    companion object {
        private val places = mutableListOf<Address>()

        fun addPlace(city: String, country: String, latitude: Double, longitude: Double) {
            places += Address(Locale.US).apply {
                locality = city
                countryName = country
                this.latitude = latitude
                this.longitude = longitude
            }
        }

        @Resetter
        @JvmStatic
        fun reset() = places.clear()
    }
}
