/*
 * Sends a latitude and longitude pair to the server through the shared remote data handler and
 * returns the raw JSON result as a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class SendLocationUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(latitude: Double, longitude: Double): Source<JsonElement> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.sendLocation(latitude, longitude).execute()
        }
    }
}
