/*
 * Asks the server to delete the conversation with the given thread id and returns its JSON reply,
 * or the failure, as a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class DeleteConversationUseCase(private val serverApi: ServerApi):BaseUseCase() {

    suspend operator fun invoke(threadId: Long): Source<JsonElement> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.deleteConversation(threadId).execute()
        }
    }
}
