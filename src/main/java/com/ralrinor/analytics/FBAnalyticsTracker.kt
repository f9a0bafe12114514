/*
 * Wraps Firebase Analytics in a single object. init takes the Firebase instance, sets the device,
 * platform and environment user properties, then sets the user id from auth storage. reInitUserId
 * can be called again later to refresh that id. logFBAnalyticsEvent sends any BaseAnalyticEvent by
 * its type string and bundle. init must run before either of the other methods, because both use
 * the lateinit firebaseAnalytics field.
 */
package com.ralrinor.analytics

import android.content.Context
import android.provider.Settings
import com.ralrinor.analytics.events.BaseAnalyticEvent
import com.ralrinor.analytics.values.PlatformValues
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.utils.BuildUtils
import com.ralrinor.utils.FBLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FBAnalyticsTracker : KoinComponent {

    private val authStorage: IAuthStorage by inject()
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun init(context: Context) {
        firebaseAnalytics = Firebase.analytics

        // A failure while reading the device id is only logged, so the platform, environment and
        // user id properties still get set.
        try {
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            firebaseAnalytics.setUserProperty(AnalyticKeys.DEVICE_ID.key, deviceId)
        } catch (e: Exception) {
            FBLogger.d(e)
        }

        firebaseAnalytics.setUserProperty(AnalyticKeys.PLATFORM.key, PlatformValues.ANDROID.type)
        firebaseAnalytics.setUserProperty(AnalyticKeys.ENVIRONMENT.key, BuildUtils.paymentRunEnvironment)

        reInitUserId()
    }

    fun reInitUserId() {
        // When no profile id is stored, the previously set user id property is left unchanged.
        val userId = authStorage.getUserProfileId() ?: return
        firebaseAnalytics.setUserProperty(AnalyticKeys.USER_ID.key, userId.toString())
    }

    fun logFBAnalyticsEvent(event: BaseAnalyticEvent) {
        firebaseAnalytics.logEvent(event.eventType.type, event.param)
    }
}
