/*
 * Requests one page of users around the given coordinates and returns the handler's result
 * unchanged.
 */
package com.ralrinor.usecases

import com.ralrinor.network.ServerApi

class LoadUsers360UseCase(private val serverApi: ServerApi)  : BaseUseCase() {

    /**
     * The timestamp is optional and defaults to null.
     */
    suspend operator fun invoke(latitude: Double, longitude: Double, page: Int, unixTimestamp : Long? = null) = remoteDataHandler.executeNetworkRequest {
        serverApi.getUsers360(latitude, longitude, page, unixTimestamp).execute()
    }
}
