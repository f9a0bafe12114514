/*
 * Loads one page of chats for a page number and unix timestamp, then calls withTimeZone on each
 * chat's creation date, but only on success.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.extension.withTimeZone
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.ChatsListResponse

class LoadChatsUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {

    suspend operator fun invoke(page: Int, unixTimestamp: Long): Source<ChatsListResponse> {
        val response = remoteDataHandler.executeNetworkRequest {
            serverApi.getChats(page, unixTimestamp).execute()
        }
        if (response is Source.Success)
            // Null data, null lists and null dates are skipped by the safe calls.
            response.data?.list?.forEach {
                it.dateCreated?.withTimeZone()
            }
        return response
    }
}
