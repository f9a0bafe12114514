/*
 * Sends a request that marks the messages of one thread as read and returns the server result as a
 * Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class MarkReadMessageUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {

    /**
     * Mark messages as read
     * @param threadId - Thread ID
     * */
    suspend operator fun invoke(threadId: Long): Source<JsonElement> = remoteDataHandler.executeNetworkRequest {
        // The thread ID goes to the server as given, with no local check on its value.
        serverApi.markReadMessage(threadId).execute()
    }
}
