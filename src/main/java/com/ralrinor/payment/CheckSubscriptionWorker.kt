/*
 * Reconciles subscriptions between Google Play and the app's server in the background.
 * tryCheckPurchaseOnGoogle reads a stored flag and, only when it is true, enqueues a one-off run
 * of this worker that waits for a network connection. doWork then asks a fresh FiixBillingClientV2
 * to compare both sides and clears the flag. The flag is shared through IBillingParamStorage with
 * FiixBillingClientV2, which sets it when a purchase starts and clears it in several of its result
 * paths.
 */
package com.ralrinor.payment

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralrinor.core.AppLogger
import com.ralrinor.payment.billing2.FiixBillingClientV2
import com.ralrinor.storages.billing.IBillingParamStorage
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

class CheckSubscriptionWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

    /**
     * Created for each worker run without a purchase listener, so no UI callback fires from this
     * run.
     */
    private val fiixBillingClient = FiixBillingClientV2(appContext)

    override fun doWork(): Result {
        fiixBillingClient.comparePurchaseOnServerAndGoogle()
        billingStorage.saveIsNeedCheckPurchaseOnGoogle(false)
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    companion object : KoinComponent {
        private const val TAG = "CheckSubscriptionWorker"

        /**
         * Resolved from Koin on first access and shared by every worker instance and by
         * tryCheckPurchaseOnGoogle; NONE means that first access is not synchronized.
         */
        val billingStorage by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<IBillingParamStorage>() }

        fun tryCheckPurchaseOnGoogle(context: Context) {
            val isNeedCheck = billingStorage.getIsNeedCheckPurchaseOnGoogle()
            AppLogger.d(TAG, "isNeedCheck: $isNeedCheck")
            if (!isNeedCheck) return
            // The work starts only once a network is connected; the tag groups these requests for
            // WorkManager lookups or cancellation.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(CheckSubscriptionWorker::class.java)
                .addTag(TAG)
                .setConstraints(constraints)
                .build()
            // This is a plain enqueue, not a unique one, so each call made while the flag is true
            // adds another request.
            WorkManager
                .getInstance(context)
                .enqueue(workRequest)
        }
    }

}
