/*
 * Fetches profile info for the given profileId, which may be null and is passed to the API as is,
 * wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.ProfileInfoResponse

class GetUserInfoUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(profileId: Long?): Source<ProfileInfoResponse> = remoteDataHandler.executeNetworkRequest {
        serverApi.getUserInfo(profileId).execute()
    }
}
