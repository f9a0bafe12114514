/*
 * Marks the photo with the given id as primary on the server and returns the resulting photos
 * response wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.PhotosResponse

class SetPrimaryPhotoUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(photoId: Long): Source<PhotosResponse> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.setPrimaryPhoto(photoId).execute()
        }
    }
}
