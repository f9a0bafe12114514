/*
 * Links a Facebook account on the server and keeps the credentials it returns.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.AccessCredential
import com.ralrinor.model.FacebookCredential
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage

class BindFacebookUseCase(val serverApi: ServerApi,private val authStorage: IAuthStorage) : BaseUseCase() {

    suspend operator fun invoke(facebookID: String, facebookToken: String): Source<AccessCredential> {

        val networkResult = remoteDataHandler.executeNetworkRequest {
            serverApi.bindFacebook(FacebookCredential(facebookID, facebookToken)).execute()
        }

        if (networkResult is Source.Success) {
            // Only a Success stores tokens, each only if present; an error leaves stored
            // credentials untouched and is returned unchanged.
            networkResult.data?.accessToken?.let { authStorage.saveUserDataAuthToken(it) }
            networkResult.data?.refreshToken?.let { authStorage.saveRefreshToken(it) }
        }
        return networkResult
    }
}
