/*
 * Deletes one profile photo by id on the server and returns the PhotosResponse, or the failure,
 * wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.PhotosResponse

class DeleteProfilePhotoUseCase(private val serverApi:ServerApi):BaseUseCase() {
    suspend operator fun invoke(photoId: Long): Source<PhotosResponse> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.deletePhoto(photoId).execute()
        }
    }
}
