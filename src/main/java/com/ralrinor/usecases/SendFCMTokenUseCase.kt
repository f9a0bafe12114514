/*
 * Sends the device's FCM token to the server. The request's Source result is dropped and nothing
 * is returned.
 */
package com.ralrinor.usecases

import com.ralrinor.model.FCMToken
import com.ralrinor.network.ServerApi

class SendFCMTokenUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(fcmToken: String) {
        remoteDataHandler.executeNetworkRequest {
            serverApi.sendFCMToken(FCMToken(fcmToken)).execute()
        }
    }
}
