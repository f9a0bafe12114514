/*
 * Retrofit call that sends a refresh token in the auth header to auth/refresh for new credentials.
 */
package com.ralrinor.network

import com.ralrinor.model.AccessCredential

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface RefreshTokenApi {

    @GET("auth/refresh")
    fun refreshAccessToken(@Header(AUTH_HEADER) refreshTokenApi: String): Call<Data<AccessCredential>>

}
