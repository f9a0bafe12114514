package com.ralrinor.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.ralrinor.core.network.Source
import com.ralrinor.location.mode.LocationDefineMode

/**
 * Finds the device location with the GPS and network providers. SINGLE gives one location: the
 * last known one if there is any, otherwise the first update. PERIODIC gives the last known one
 * and then every update until cancelLocation.
 */
class LocationProvider(context: Context) {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var defineMode = LocationDefineMode.SINGLE
    private var updatesListener: LocationListener? = null

    fun setDefineMode(defineMode: LocationDefineMode) {
        this.defineMode = defineMode
    }

    /**
     * Replaces any running request. Errors (no provider on, no permission) come to the listener
     * as Source.Error.
     */
    @SuppressLint("MissingPermission")
    fun defineUserLocation(listener: LocationInfoListener) {
        cancelLocation()

        val providers = locationManager.getProviders(true)
            .filter { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }
        if (providers.isEmpty()) {
            listener.onLocationDefined(Source.Error(DisabledLocationException()))
            return
        }

        try {
            val lastKnownLocation = providers
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            if (lastKnownLocation != null) {
                listener.onLocationDefined(Source.Success(lastKnownLocation))
                if (defineMode == LocationDefineMode.SINGLE) return
            }

            val locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    if (defineMode == LocationDefineMode.SINGLE) cancelLocation()
                    listener.onLocationDefined(Source.Success(location))
                }

                // Overridden because these have no default body before API 30.
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                override fun onProviderEnabled(provider: String) {}

                override fun onProviderDisabled(provider: String) {}
            }
            updatesListener = locationListener
            providers.forEach {
                locationManager.requestLocationUpdates(
                    it,
                    MIN_UPDATE_TIME_MS,
                    MIN_UPDATE_DISTANCE_M,
                    locationListener,
                    Looper.getMainLooper()
                )
            }
        } catch (e: SecurityException) {
            cancelLocation()
            listener.onLocationDefined(Source.Error(e))
        }
    }

    fun cancelLocation() {
        updatesListener?.let { locationManager.removeUpdates(it) }
        updatesListener = null
    }

    companion object {
        private const val MIN_UPDATE_TIME_MS = 10_000L
        private const val MIN_UPDATE_DISTANCE_M = 10f
    }
}
