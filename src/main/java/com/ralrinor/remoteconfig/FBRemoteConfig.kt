/*
 * Keeps one Firebase Remote Config instance for the app. init must run first, to create it and set
 * a 120-second minimum fetch interval. After that, fetchAndActivate pulls and activates the values
 * and logs the banner phrase. Before init the instance is null, so fetchAndActivate does nothing.
 */
package com.ralrinor.remoteconfig

import android.app.Activity
import com.ralrinor.core.AppLogger
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object FBRemoteConfig {

    private var remoteConfig: FirebaseRemoteConfig? = null
    private var TAG: String = "FB".plus("_RemoteConfig")

    fun init() {

        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 120
        }

        // The returned task is not awaited, so init returns before the settings are applied.
        remoteConfig?.setConfigSettingsAsync(configSettings)

    }

    fun fetchAndActivate(activity: Activity) {

        remoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {

                    AppLogger.d(TAG, " fetchAndActivate isSuccessful")

                    val bannerPhrase = remoteConfig?.getString(RemoteKeys().rm_buy_gold_360_banner_phrase)
                    AppLogger.d(TAG, " remoteConfig key ".plus(bannerPhrase))

                } else {
                    AppLogger.d(TAG, "fetchAndActivate isSuccessful false")
                }

            }

    }

    fun getLocalized() {
    }

}
