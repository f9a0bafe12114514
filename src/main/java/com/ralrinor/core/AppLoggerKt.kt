@file:JvmName("AppLoggerKt")

package com.ralrinor.core

import android.util.Log

/**
 * A null argument is logged as the text "null" under tag ijk_.
 */
fun logget(any: Any?) {
    if (!AppLogger.isLoggingEnabled) return
    Log.d("ijk_" , any.toString())
}
