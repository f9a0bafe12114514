/*
 * Exchanges a phone number and SMS code for tokens, then decides where they go. A user-role
 * response carrying both tokens becomes a full session; otherwise any access token is kept only as
 * a registration token. The request result is returned unchanged.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.compatibility.IOldFiixCompatibilityStorage

class CheckSMSCodeUseCase(
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage,
    private val oldTokenStorage: IOldFiixCompatibilityStorage
) : BaseUseCase() {

    suspend operator fun invoke(phone: String, smsCode: String) = run {
        val source = remoteDataHandler.executeNetworkRequest {
            serverApi.login(phone, smsCode).execute()
        }

        if (source is Source.Success) {
            val accessToken = source.data?.accessToken
            val refreshToken = source.data?.refreshToken

            // A user role without a refresh token falls through to the registration branch.
            if (source.data?.isUserRole() == true && accessToken != null && refreshToken != null) {
                authStorage.saveRefreshToken(refreshToken)
                authStorage.saveUserDataAuthToken(accessToken)
                oldTokenStorage.clearData() // Clear the old token
            } else if (accessToken != null) {
                authStorage.saveRegistrationAuthToken(accessToken)
            }
        }

        return@run source
    }
}
