/*
 * Sends the user's about-me text to the server as a form part and returns the profile the server
 * answers with, wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.Profile
import com.ralrinor.network.ServerApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SendAboutMyUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(aboutMe: String): Source<Profile> {

        return remoteDataHandler.executeNetworkRequest {
            serverApi.sendAboutMe(toRequestBody(aboutMe)).execute()
        }
    }

    /**
     * Builds the part map the API call expects, holding one entry named aboutMe.
     */
    private fun toRequestBody(aboutMe: String): LinkedHashMap<String, RequestBody> {
        val map = LinkedHashMap<String, RequestBody>()

        val mediaType =
            "application/x-www-form-urlencoded".toMediaTypeOrNull()

        // The text is sent as it is, without URL-encoding.
        map["aboutMe"] = aboutMe.toRequestBody(mediaType)

        return map
    }
}
