/*
 * Sends a logout request to the server. Only if it returns Source.Success does it clear the
 * discover history and then the auth storage. The server response is returned either way.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.discoverhistory.IDiscoverHistoryStorage
import com.google.gson.JsonElement

class LogoutUseCase(
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage,
    private val discoverHistoryStorage: IDiscoverHistoryStorage
) : BaseUseCase() {

    /**
     * Logout
     * */
    suspend operator fun invoke(): Source<JsonElement> {
        val response = remoteDataHandler.executeNetworkRequest {
            serverApi.logout().execute()
        }
        // On any non-success result, both local storages are left untouched, so a failed logout
        // keeps the stored data.
        if (response is Source.Success) {
            discoverHistoryStorage.clearData()
            authStorage.clearData()
        }
        return response
    }
}
