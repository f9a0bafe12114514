/*
 * Asks the server to deactivate the current profile and wipes auth storage only when that call
 * succeeds, returning the request result either way.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage

class DeactivateProfileUseCase(
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage
): BaseUseCase(){

    suspend operator fun invoke() = run {
        val source = remoteDataHandler.executeNetworkRequest {
                serverApi.deactivateProfile().execute()
            }
        if (source is Source.Success) {
            authStorage.clearData()
        }
        return@run source
    }
}
