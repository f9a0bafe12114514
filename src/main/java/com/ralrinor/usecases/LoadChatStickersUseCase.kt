/*
 * Fetches the chat sticker list through the shared network handler and returns its Source with no
 * further processing.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.chats.ChatSticker
import com.ralrinor.network.ServerApi

class LoadChatStickersUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {

    suspend operator fun invoke(): Source<List<ChatSticker>> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.getChatStickers().execute()
        }
    }
}
