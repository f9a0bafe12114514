/*
 * Asks the server to unlock a chat thread's messages by tokens and returns the resulting
 * conversation wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.chats.ChatConversation
import com.ralrinor.network.ServerApi

class UnlockMessagesUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(threadId: Long): Source<ChatConversation> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.unlockMessagesByTokens(threadId).execute()
        }
    }
}
