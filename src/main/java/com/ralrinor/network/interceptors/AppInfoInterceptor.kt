/*
 * Adds device and app identification headers to every outgoing request, replacing any existing
 * values with the same names, before passing it down the OkHttp chain.
 */
package com.ralrinor.network.interceptors

import com.ralrinor.utils.BuildUtils
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

private const val DEVICE_PLATFORM = "ANDROID"

class AppInfoInterceptor(
    val androidId: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val requestBuilder = chain.request().newBuilder()
        // Rebuilding with the original method and body leaves them unchanged.
        requestBuilder.method(origin.method, origin.body)
        requestBuilder.header("Platform", DEVICE_PLATFORM)
        requestBuilder.header("Device-Id", androidId)
        requestBuilder.header("App-Version", BuildUtils.codeVersion)
        requestBuilder.header("Language", Locale.getDefault().language)
        // The raw offset ignores daylight saving; for UTC+05:30 it is 19800000 ms, sent as 330.
        requestBuilder.header("Time-Zone-Minutes", (TimeZone.getDefault().rawOffset / 1000 / 60).toString())
        return chain.proceed(requestBuilder.build())
    }

}
