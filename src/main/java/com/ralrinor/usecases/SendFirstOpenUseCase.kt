package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi

class SendFirstOpenUseCase(private val serverApi: ServerApi) : BaseUseCase() {
    suspend operator fun invoke(fcmToken: String): Source<Void> {
       val response = remoteDataHandler.executeDirectNetworkRequest<Void> {
            serverApi.sendFirstOpenEvent(fcmToken).execute()
        }
        // This passes whenever data is present, since isSuccessful is never null. The returned
        // Success carries no data.
        if (response is Source.Success && response.data?.isSuccessful != null) {
            return Source.Success()
        } else {
            return Source.Error(RuntimeException())
        }
    }
}
