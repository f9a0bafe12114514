/*
 * Reports errors and messages to Crashlytics as non-fatal exceptions.
 */
package com.ralrinor.utils

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object FBLogger {
    fun d(e: Exception) = Firebase.crashlytics.recordException(e)
    /**
     * Plain messages are wrapped in a RuntimeException so that Crashlytics can record them.
     */
    fun d(message: String) = Firebase.crashlytics.recordException(RuntimeException(message))
}
