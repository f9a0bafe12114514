/*
 * Uploads a profile photo as a multipart request and returns the server's photos response as a
 * Source.
 */
package com.ralrinor.usecases

import android.content.Context
import com.ralrinor.core.network.Source
import com.ralrinor.network.ProgressRequestBody
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.PhotosResponse
import com.ralrinor.utils.ImageUtils

class AddProfilePhotoUseCase(val serverApi: ServerApi, val context: Context) : BaseUseCase() {

    suspend operator fun invoke(
        filePath: String?,
        updateListener: ProgressRequestBody.UpdateListener
    ): Source<PhotosResponse> {
        // The file becomes a part named photo, and its upload progress is reported to
        // updateListener.
        val bodyPart = ImageUtils.getImageMultipartBody(context,filePath, "photo", updateListener)

        val networkResult = remoteDataHandler.executeNetworkRequest {
            serverApi.addProfilePhoto(bodyPart).execute()
        }
        // Clearing the cache and calling the listener happen after the request, whatever its
        // outcome.
        ImageUtils.clearCache()
        updateListener.suspend()
        return networkResult
    }
}
