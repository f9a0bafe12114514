/*
 * Fetches one conversation with a companion through remoteDataHandler.executeNetworkRequest and
 * returns the Source object that the handler produced.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.extension.withTimeZone
import com.ralrinor.model.chats.ChatConversation
import com.ralrinor.network.ServerApi

class LoadConversationUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    /**
     * The page and unixTimestamp arguments default to null and are passed by name, so a caller may
     * give either, both or neither.
     */
    suspend operator fun invoke(
        companionId: Long,
        page: Int? = null,
        unixTimestamp: Long? = null
    ): Source<ChatConversation> {
        val source = remoteDataHandler.executeNetworkRequest {
            serverApi.getConversation(
                companionId,
                page = page,
                unixTimestamp = unixTimestamp
            ).execute()
        }
        if (source is Source.Success) {
            source.data?.messageList?.map { message ->
                message.date?.withTimeZone()
            }
        }
        return source
    }
}
