/*
 * Fetches one page of likes and, for received profile likes, records how many were on the first
 * page before returning the response unchanged.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.like.LikeDirection
import com.ralrinor.model.like.LikeType
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.LikesListResponse
import com.ralrinor.storages.rateapp.IRateAppConfigStorage

class LoadLikesUseCase(
    private val serverApi: ServerApi,
    private val rateAppConfigStorage: IRateAppConfigStorage
) : BaseUseCase() {

    suspend operator fun invoke(
        direction: String, type: String, page: Int, unixTimestamp: Long = 0
    ): Source<LikesListResponse> {
        val likesListResponseSource = remoteDataHandler.executeNetworkRequest {
            serverApi.getLikes(direction, type, page, unixTimestamp).execute()
        }

        // Only this one direction and type pair updates the stored count; every other pair is
        // simply passed through.
        if (direction == LikeDirection.RECEIVED.type && type == LikeType.PROFILE.type) {
            if (likesListResponseSource is Source.Success && page == 0) {
                // This counts only the items on page 0, not the total. Null data or a null list
                // gives 0, and that 0 is still saved.
                val count = likesListResponseSource.data?.list?.size ?: 0
                // For the "Rate app" feature,
                // needed to count the profile likes and save its number
                rateAppConfigStorage.saveProfileLikesCount(count)
            }
        }

        return likesListResponseSource
    }
}
