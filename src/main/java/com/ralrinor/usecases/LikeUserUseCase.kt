/*
 * Sends the given Like through serverApi.likeUser, running the call with execute() inside
 * remoteDataHandler.executeNetworkRequest, which yields the returned Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.like.Like
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class LikeUserUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(like: Like): Source<JsonElement> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.likeUser(like).execute()
        }
    }
}
