/*
 * Wraps the state of a network result as processing, success with optional data, or an error
 * carrying the throwable and its messages.
 */
package com.ralrinor.core.network

import com.ralrinor.network.exceptions.ServerException

sealed class Source<out DATA> {
    data class Processing(val msg: String? = null) : Source<Nothing>()
    data class Success<out DATA>(val data: DATA? = null) : Source<DATA>()
    data class Error(val exception: Throwable) : Source<Nothing>() {

        val errorMessage: String?
            get() = exception.message

        /**
         * Non-null only for a ServerException; every other exception gives null.
         */
        val serverErrorMessage: String?
            get() = when (exception) {
                is ServerException -> exception.getServerErrorMessage()
                else -> null
            }
    }
}
