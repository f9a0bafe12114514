/*
 * Asks the server to block a user, sending the id with a type string, and returns the raw JSON
 * reply wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.BlockUser
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class BlockUserUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(userId: Long, type: String): Source<JsonElement> {
        return  remoteDataHandler.executeNetworkRequest {
            serverApi.blockUser(BlockUser(userId, type)).execute()
        }
    }

}
