/*
 * Wraps the profile id in a ProfileId request object and sends it through
 * serverApi.likerLikeProfile. executeNetworkRequest turns the synchronous execute() result into
 * the returned Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.ProfileId
import com.google.gson.JsonElement

class LikerLikeProfileUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(profileId: Long): Source<JsonElement> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.likerLikeProfile(ProfileId(profileId)).execute()
        }
    }
}
