/*
 * Unblocks a user by wrapping the user id and block type in a BlockUser body and sending it
 * through the shared remote data handler.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.BlockUser
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class UnblockUserUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(userId: Long, type: String): Source<JsonElement> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.unblockUser(BlockUser(userId, type)).execute()
        }
    }
}
