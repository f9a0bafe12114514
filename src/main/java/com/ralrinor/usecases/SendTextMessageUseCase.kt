/*
 * Sends a plain text chat message to the server through the shared remote data handler and returns
 * the handled message data as a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.chats.HandledMessageData
import com.ralrinor.model.chats.OutputTextMessage
import com.ralrinor.network.ServerApi

class SendTextMessageUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(message: OutputTextMessage): Source<HandledMessageData> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.sendTextMessage(message).execute()
        }
    }
}
