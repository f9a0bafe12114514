package com.ralrinor.location

import android.content.Context
import android.location.Location
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ralrinor.core.network.Source
import com.ralrinor.location.mode.LocationDefineMode
import com.ralrinor.usecases.SendLocationUseCase
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent

/**
 * Sends the device location to the server, once per period while it is scheduled.
 */
class LocationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    private val locationProvider = LocationProvider(appContext).apply {
        setDefineMode(LocationDefineMode.SINGLE)
    }

    override suspend fun doWork(): Result {
        // A run that finds no location in time is given up; the next period tries again.
        val source = withTimeoutOrNull(LOCATION_TIMEOUT_MS) { defineLocation() }
        val location = (source as? Source.Success)?.data ?: return Result.failure()

        val sendLocationUseCase = getKoin().get<SendLocationUseCase>()
        val result = sendLocationUseCase(location.latitude, location.longitude)
        return if (result is Source.Success) Result.success() else Result.failure()
    }

    private suspend fun defineLocation(): Source<Location> =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { locationProvider.cancelLocation() }
            locationProvider.defineUserLocation(object : LocationInfoListener {
                override fun onLocationDefined(source: Source<Location>) {
                    if (continuation.isActive) continuation.resume(source)
                }
            })
        }

    companion object {
        private const val TAG = "LocationWorker"
        private const val LOCATION_TIMEOUT_MS = 60_000L
        private const val REPEAT_INTERVAL_MINUTES = 15L

        /**
         * Schedules the unique periodic work; a schedule already running is kept.
         */
        fun start(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = PeriodicWorkRequest.Builder(
                LocationWorker::class.java,
                REPEAT_INTERVAL_MINUTES,
                TimeUnit.MINUTES
            )
                .addTag(TAG)
                .setConstraints(constraints)
                .build()
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }

        fun stop(context: Context) {
            WorkManager
                .getInstance(context)
                .cancelUniqueWork(TAG)
        }
    }
}
