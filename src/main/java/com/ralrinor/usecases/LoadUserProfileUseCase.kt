/*
 * Loads a user profile by id and returns the request result.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.Profile
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage

class LoadUserProfileUseCase(
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage,
) : BaseUseCase() {

    suspend operator fun invoke(profileId: Long?) : Source<Profile> = remoteDataHandler.executeNetworkRequest {
        serverApi.getUserProfile(profileId).execute()
    }.also {
        // The gender key is saved only when no id was given and the request succeeded. A missing
        // key is stored as an empty string.
        if (it is Source.Success && profileId == null) {
            authStorage.saveGenderKey(it.data?.genderKey ?: "")
        }
    }
}
