/*
 * Uploads profile changes and returns the updated profile in a Source; the request is turned into
 * multipart parts, so fields and any files travel as one form request.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.Profile
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.UpdateProfileRequest

class UpdateProfileUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {
    suspend operator fun invoke(profile: UpdateProfileRequest): Source<Profile> {
        // The synchronous execute() call runs inside the lambda handed to executeNetworkRequest
        // rather than directly here.
        return remoteDataHandler.executeNetworkRequest(
            call = {
                serverApi.updateProfile(
                    params = profile.toMultipartMap()
                ).execute()
            }
        )
    }
}
