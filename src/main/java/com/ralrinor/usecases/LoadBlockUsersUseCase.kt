/*
 * Requests one page of blocked users for the given page number and unix timestamp, and passes the
 * handler's Source back unchanged.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.LikesListResponse

class LoadBlockUsersUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {
    suspend operator fun invoke(
        page: Int,
        unixTimestamp: Long
    ): Source<LikesListResponse> = remoteDataHandler.executeNetworkRequest {
        serverApi.loadBlockUsers(page, unixTimestamp).execute()
    }
}
