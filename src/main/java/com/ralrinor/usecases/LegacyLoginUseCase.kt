package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.AccessCredential
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.LegacyLoginRequest
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.compatibility.IOldFiixCompatibilityStorage

/**
 * Moves a user of the old app over: the old app's stored token is traded for the user tokens.
 */
class LegacyLoginUseCase(
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage,
    private val oldTokenStorage: IOldFiixCompatibilityStorage
) : BaseUseCase() {

    suspend operator fun invoke(): Source<AccessCredential> {
        // Without an old token there is nothing to trade, so no request is made.
        val legacyToken = oldTokenStorage.getOldRalriNorUserToken()
            ?: return Source.Error(IllegalStateException("No legacy token"))

        val source = remoteDataHandler.executeNetworkRequest {
            serverApi.legacyLogin(LegacyLoginRequest(legacyToken)).execute()
        }

        if (source is Source.Success) {
            val accessToken = source.data?.accessToken
            val refreshToken = source.data?.refreshToken

            // Saved as in CheckSMSCodeUseCase: only a user role with both tokens replaces the
            // stored ones, and the old token is then dropped.
            if (source.data?.isUserRole() == true && accessToken != null && refreshToken != null) {
                authStorage.saveRefreshToken(refreshToken)
                authStorage.saveUserDataAuthToken(accessToken)
                oldTokenStorage.clearData()
            }
        }

        return source
    }
}
