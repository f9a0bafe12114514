package com.ralrinor.di

import android.content.Context
import android.provider.Settings
import com.ralrinor.network.RefreshTokenApi
import com.ralrinor.network.ServerApi
import com.ralrinor.network.interceptors.AppInfoInterceptor
import com.ralrinor.network.interceptors.AuthenticationInterceptor
import com.ralrinor.network.interceptors.TokenAuthenticator
import com.ralrinor.utils.BuildUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the server at BuildUtils.serverHost. ServerApi calls carry the app info and the
 * stored token, and a 401 is answered by refreshing the token once through RefreshTokenApi.
 */
val networkModule = module {
    single { Gson() }

    single {
        OkHttpClient.Builder()
            .addInterceptor(AppInfoInterceptor(getAndroidId(androidContext())))
            .addInterceptor(AuthenticationInterceptor(get()))
            .authenticator(TokenAuthenticator(get(), get()))
            .build()
    }

    single<ServerApi> { createRetrofit(get(), get()).create(ServerApi::class.java) }

    // The refresh call runs on its own client: AuthenticationInterceptor would replace its
    // refresh token header with the access token, and the authenticator would answer its 401
    // with another refresh.
    single<RefreshTokenApi> {
        val client = OkHttpClient.Builder()
            .addInterceptor(AppInfoInterceptor(getAndroidId(androidContext())))
            .build()
        createRetrofit(client, get()).create(RefreshTokenApi::class.java)
    }
}

private fun createRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
    Retrofit.Builder()
        .baseUrl(BuildUtils.serverHost)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

private fun getAndroidId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
