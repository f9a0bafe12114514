/*
 * Runs Retrofit calls and turns each response or exception into a Source.Success or Source.Error,
 * opening the login or new-version screen on the main thread when the server demands it. Every
 * request is switched onto one shared single-thread dispatcher under one shared job, and
 * runBlocking holds that thread until the call finishes, so requests run one at a time. Cancelling
 * the shared job's children stops every request that is running or waiting.
 */
package com.ralrinor.network

import android.os.Handler
import android.os.Looper

import com.ralrinor.FiixApplication
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.network.exceptions.ConnectionException
import com.ralrinor.network.exceptions.RefreshTokenException
import com.ralrinor.network.exceptions.ServerException
import com.ralrinor.network.responses.errors.OldAppVersionError
import com.ralrinor.ui.activity.AuthorizationActivity
import com.ralrinor.ui.activity.NewAppVersionActivity
import com.google.gson.Gson
import com.google.gson.JsonElement

import java.io.IOException
import java.util.concurrent.Executors

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

class RemoteDataSourceHandler {

    private val gson = Gson()
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * A 2xx response with a body gives its data field; 426 opens the update screen with the URL
     * parsed from the error body; 5xx gives a ServerException with a generic message; any other
     * code gives a ServerException with only the parsed body.
     */
    suspend fun <S> executeNetworkRequest(call: suspend () -> Response<Data<S>>):
            Source<S> = withContext(job + singleThreadDispatcher) {
        runBlocking {
            return@runBlocking try {
                val response = call()
                when {
                    response.isSuccessful && response.body() != null -> {
                        Source.Success(response.body()?.data)
                    }
                    // Upgrade Required: this app version is no longer supported
                    response.code() == 426 -> {
                        val error = extractError(response.errorBody())?.let {
                            OldAppVersionError.createFromJson(it)
                        }

                        showNewAppVersion(error)

                        // Cancels every request running or queued under the shared job, so none
                        // continue after the update screen is shown.
                        job.cancelChildren()

                        return@runBlocking Source.Error(RuntimeException())
                    }
                    response.code() in 500..599 -> {
                        Source.Error(
                            ServerException(
                                extractError(response.errorBody()),
                                FiixApplication.application?.getString(R.string.something_went_wrong)
                            )
                        )
                    }
                    else -> {
                        return@runBlocking Source.Error(
                            ServerException(extractError(response.errorBody()))
                        )
                    }
                }
            } catch (e: IOException) {
                Source.Error(ConnectionException())
            } catch (e: RefreshTokenException) {
                // A failed token refresh sends the user to the authorization screen and drops the
                // other queued requests in the same way.
                showLogin()

                job.cancelChildren()

                Source.Error(ConnectionException())
            } catch (e: Exception) {
                Source.Error(e)
            }
        }
    }

    fun extractError(errorBody: ResponseBody?): JsonElement? {
        // Reads the error stream, so call this at most once per response. An empty or missing
        // body gives null.
        return errorBody?.charStream()?.let { gson.fromJson(it, JsonElement::class.java) }
    }

    /**
     * Returns the raw Response whatever its status code; only thrown errors become Source.Error,
     * with IOException mapped to ConnectionException.
     */
    suspend fun <S> executeDirectNetworkRequest(call: suspend () -> Response<S>):
            Source<Response<S>> = withContext(job + singleThreadDispatcher) {
        runBlocking {
            try {
                Source.Success(call())
            } catch (e: IOException) {
                Source.Error(ConnectionException())
            } catch (e: Exception) {
                Source.Error(e)
            }
        }
    }

    private fun showLogin() {
        uiHandler.post {
            FiixApplication.application?.let { AuthorizationActivity.openOnTop(it) }
        }
    }

    private fun showNewAppVersion(oldAppVersionError: OldAppVersionError?) {
        uiHandler.post {
            FiixApplication.application?.let {
                NewAppVersionActivity.openOnTop(it, oldAppVersionError?.updateURL)
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; cancelChildren leaves the job itself active, so requests
         * started afterwards still run.
         */
        internal var job: CompletableJob = Job()
        private val singleThreadDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
