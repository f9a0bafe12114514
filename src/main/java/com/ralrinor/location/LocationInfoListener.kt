package com.ralrinor.location

import android.location.Location
import com.ralrinor.core.network.Source

/**
 * Receives each location result of LocationProvider, on the main thread once updates run.
 */
interface LocationInfoListener {
    fun onLocationDefined(source: Source<Location>)
}
