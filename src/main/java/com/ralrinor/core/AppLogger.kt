/*
 * Wraps android.util.Log behind the shared isLoggingEnabled switch, which starts false, so nothing
 * here logs until a caller sets it.
 */
package com.ralrinor.core

import android.util.Log

class AppLogger {

    companion object {
        var isLoggingEnabled = false

        fun d(tag: String, msg: String) {
            if (!isLoggingEnabled) return
            Log.d(tag, msg)
        }

        fun d(any: Any, msg: String) {
            if (!isLoggingEnabled) return
            Log.d(any::class.java.simpleName, msg)
        }

        fun printException(e: Throwable) {
            if (!isLoggingEnabled) return
            e.printStackTrace()
        }

    }

}

/**
 * A null argument still logs, as the text "null", under the fixed tag.
 */
fun logAny(any: Any?) {
    if (!AppLogger.isLoggingEnabled) return
    Log.d("ijk_" , any.toString())
}
