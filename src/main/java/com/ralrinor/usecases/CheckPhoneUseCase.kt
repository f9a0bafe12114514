/*
 * Sends a phone number for verification. On success, it stores any returned access token as the
 * registration token in auth storage, which it wipes first.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage

class CheckPhoneUseCase(
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage
) : BaseUseCase() {

    suspend operator fun invoke(phone: String) = run {
        // Because storage is wiped before the request, a failed call still leaves no earlier
        // tokens behind.
        authStorage.clearData()

        val source = remoteDataHandler.executeNetworkRequest {
            serverApi.verifyPhoneNumber(phone).execute()
        }

        if (source is Source.Success) {
            source.data?.accessToken?.let { authStorage.saveRegistrationAuthToken(it) }
        }

        return@run source
    }
}
