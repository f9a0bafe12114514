/*
 * Reports the app's first open to the server with the FCM token and reduces the answer to a bare
 * Success or Error.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi

class SendFirstOpenUseCase(private val serverApi: ServerApi) : BaseUseCase() {
    suspend operator fun invoke(fcmToken: String): Source<Void> {
       // A handler Success alone is not enough, because its data carries an isSuccessful flag that
       // is checked below.
       val response = remoteDataHandler.executeDirectNetworkRequest<Void> {
            serverApi.sendFirstOpenEvent(fcmToken).execute()
        }
        // Only a 2xx answer counts. The returned Success carries no data.
        if (response is Source.Success && response.data?.isSuccessful == true) {
            return Source.Success()
        } else {
            // Every failure becomes a RuntimeException with no message, and any original exception
            // is lost.
            return Source.Error(RuntimeException())
        }
    }
}
