/*
 * Submits a profile as multipart fields plus a file part. On success, it clears the image cache
 * and stores whichever access and refresh tokens come back.
 */
package com.ralrinor.usecases

import android.content.Context
import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.CreateProfileRequest
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.utils.ImageUtils

class CreateAccountUseCase(
    private val context: Context,
    private val serverApi: ServerApi,
    private val authStorage: IAuthStorage
) : BaseUseCase() {

    suspend operator fun invoke(request: CreateProfileRequest) = run {
        // This is saved before the request, so it persists even if creation fails; a null key is
        // stored as "".
        request.genderKey?.let { authStorage.saveGenderKey(it) } ?: authStorage.saveGenderKey("")

        val source = remoteDataHandler.executeNetworkRequest {
            val params = request.toMultipartMap()
            val filePart = request.getFilePart(context)
            serverApi.createAccount(params, filePart).execute()
        }
        if (source is Source.Success) {
            ImageUtils.clearCache()
            // Each token is stored only when present, so one can be saved without the other.
            source.data?.accessToken?.let { authStorage.saveUserDataAuthToken(it) }
            source.data?.refreshToken?.let { authStorage.saveRefreshToken(it) }
        }

        return@run source
    }
}
