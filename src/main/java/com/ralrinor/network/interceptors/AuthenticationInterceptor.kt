/*
 * Attaches an Auth-Token header from auth storage, preferring the user data token over the
 * registration token; with neither, the request goes out without the header.
 */
package com.ralrinor.network.interceptors

import com.ralrinor.storages.auth.IAuthStorage
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(private val authStorage: IAuthStorage) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.method(origin.method, origin.body)

        // Both tokens are read from storage on each request rather than cached in this class.
        var token: String? = authStorage.getUserDataAuthToken()
        if (token == null) {
            token = authStorage.getRegistrationAuthToken()
        }
        if (token != null) {
            requestBuilder.header("Auth-Token", token)
        }

        return chain.proceed(requestBuilder.build())
    }

}
