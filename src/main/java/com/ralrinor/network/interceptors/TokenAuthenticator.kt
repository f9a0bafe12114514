/*
 * Runs when OkHttp reports an authentication challenge. It swaps the stored refresh token for new
 * tokens, saves both, and retries the failed request with the new Auth-Token. Any failure clears
 * auth storage and throws RefreshTokenException.
 */
package com.ralrinor.network.interceptors

import com.ralrinor.network.RefreshTokenApi
import com.ralrinor.network.exceptions.RefreshTokenException
import com.ralrinor.storages.auth.IAuthStorage
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val authStorage: IAuthStorage,
    private val refreshTokenApi: RefreshTokenApi
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        try {
            // Returning null tells OkHttp not to retry, so the caller gets the original failed
            // response.
            val refreshToken = authStorage.getRefreshToken() ?: return null

            val refreshResponse = refreshTokenApi.refreshAccessToken(refreshToken).execute()
            return if (refreshResponse.isSuccessful) {
                val newRefreshToken = refreshResponse.body()?.data?.refreshToken
                val newAccessToken = refreshResponse.body()?.data?.accessToken
                // Both tokens must be non-empty; after this check they smart-cast to non-null for
                // saving.
                if (newRefreshToken.isNullOrEmpty() || newAccessToken.isNullOrEmpty()) {
                    throwRefreshTokenException()
                }
                authStorage.saveUserDataAuthToken(newAccessToken)
                authStorage.saveRefreshToken(newRefreshToken)
                return response.request.newBuilder().apply {
                    // Removing the header first leaves exactly one Auth-Token on the retried
                    // request.
                    removeHeader("Auth-Token")
                    method(response.request.method, response.request.body)
                    addHeader("Auth-Token", newAccessToken)
                }
                    .build()
            } else throwRefreshTokenException()
        } catch (e: Exception) {
            // Network and parsing errors also end here, with the same storage clear and exception.
            throwRefreshTokenException()
        }
    }

    private fun throwRefreshTokenException(): Nothing {
        authStorage.clearData()
        throw RefreshTokenException()
    }
}
