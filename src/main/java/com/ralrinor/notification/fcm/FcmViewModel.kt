/*
 * Sends the device's Firebase messaging token to the backend, either on demand or once as a
 * first-open report. Both public methods fetch the token asynchronously through getFCMToken and
 * then run the matching use case in a coroutine. The first-open path also reads and sets a flag in
 * the settings storage.
 */
package com.ralrinor.notification.fcm

import android.app.Application
import com.ralrinor.core.AppLogger
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.storages.appsettings.IAppSettingsStorage
import com.ralrinor.usecases.SendFCMTokenUseCase
import com.ralrinor.usecases.SendFirstOpenUseCase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch

class FcmViewModel(
        application: Application,
        private val appSettingsStorage: IAppSettingsStorage,
        private val sendFCMTokenUseCase: SendFCMTokenUseCase,
        private val sendFirstOpenUseCase: SendFirstOpenUseCase
) : BaseViewModel(application) {

    private val TAG = "FirebaseMessaging"

    fun sendFCMToken() {

        getFCMToken { token ->

            scope.launch {
                sendFCMTokenUseCase.invoke(token)
            }
        }
    }

    fun initFirstOpen() {

        // Skips the request once the stored flag is set.
        if (appSettingsStorage.isWasFirstOpen()) return

        getFCMToken { token ->

            scope.launch {

                val result = sendFirstOpenUseCase.invoke(token)

                // The flag is saved only on success, so a failed request is retried on the next
                // call.
                if (result is Source.Success) appSettingsStorage.saveFirstOpen(true)
            }
        }
    }

    private fun getFCMToken(call: (String) -> Unit) {

        // Get the current FCM token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->

            if (!task.isSuccessful) return@OnCompleteListener

            // A failed task or a null token passes nothing on, so the caller's callback never
            // runs.
            task.result?.let { token ->

                call(token)

                AppLogger.d(TAG, "fcm token: $token")

            }
        })
    }


}
