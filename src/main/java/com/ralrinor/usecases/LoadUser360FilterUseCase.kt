package com.ralrinor.usecases

import com.ralrinor.network.ServerApi

class LoadUser360FilterUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    /**
     * Returns the 360 filter settings result from the request handler unchanged.
     */
    suspend operator fun invoke() = remoteDataHandler.executeNetworkRequest {
        serverApi.get360FilterSettings().execute()
    }
}
