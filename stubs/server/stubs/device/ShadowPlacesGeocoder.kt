package stubs.device

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The phone's geocoding service (a network service on a device): it knows a few places, finds the
 * nearest to a point and those whose name starts with the typed text. Robolectric's own shadow
 * leaves the blocking name search to the system service that is missing here.
 */
@Implements(Geocoder::class)
class ShadowPlacesGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.sortedBy { Math.hypot(it.latitude - latitude, it.longitude - longitude) }.take(maxResults)

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        places.filter { it.locality.startsWith(locationName.trim(), ignoreCase = true) }.take(maxResults)

    companion object {
        private fun place(city: String, latitude: Double, longitude: Double) = Address(Locale.US).apply {
            locality = city
            countryName = "Ukraine"
            countryCode = "UA"
            this.latitude = latitude
            this.longitude = longitude
        }

        val places = listOf(place("Kyiv", 50.45, 30.52), place("Lviv", 49.84, 24.03), place("Odesa", 46.48, 30.72))
    }
}
