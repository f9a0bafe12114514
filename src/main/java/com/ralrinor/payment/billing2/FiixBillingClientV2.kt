/*
 * Drives Google Play subscription purchases and checks them against the app's server. Calls that
 * need a connected Play client go through executeBillingCommand, which runs them at once or queues
 * them until the connection is set up. Server products are matched with Play base plans and
 * published as ProductOffer lists through availableProductsInfo, which also carries Processing and
 * Error states. A new purchase is validated on the server, checked against the user's balance,
 * then acknowledged on Play; a plan change goes to the server as a deferred purchase. A stored
 * flag marks that Play and server may disagree, for CheckSubscriptionWorker.
 */
package com.ralrinor.payment.billing2

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ralrinor.R
import com.ralrinor.core.AppLogger
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.extension.createTransactionResult
import com.ralrinor.extension.getAcknowledgePurchaseParams
import com.ralrinor.extension.getProductId
import com.ralrinor.model.DeferredPurchase
import com.ralrinor.model.purchase.BillingSystemType
import com.ralrinor.model.purchase.ProductType
import com.ralrinor.model.purchase.PurchaseStatus
import com.ralrinor.payment.PurchaseBillingListener
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.billing.IBillingParamStorage
import com.ralrinor.usecases.DeferredPurchasesUseCase
import com.ralrinor.usecases.GetAvailablePurchasesUseCase
import com.ralrinor.usecases.GetPurchasesBalanceUseCase
import com.ralrinor.usecases.ValidatePurchaseUseCase
import com.ralrinor.utils.FBLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val TAG = "FiixBillingClient"

class FiixBillingClientV2(
    private val context: Context,
    internal val purchaseListener: PurchaseBillingListener? = null,
) : KoinComponent {

    /**
     * Every coroutine here runs on the main thread through uiScope; this class never cancels job,
     * so it does not stop launched work.
     */
    private val job = Job()
    private val uiScope = CoroutineScope((Dispatchers.Main + job))

    private val validatePurchaseUseCase: ValidatePurchaseUseCase by inject()
    private val getAvailablePurchasesUseCase: GetAvailablePurchasesUseCase by inject()
    private val getBalanceUseCase: GetPurchasesBalanceUseCase by inject()
    private val deferredPurchasesUseCase: DeferredPurchasesUseCase by inject()
    private val authStorage: IAuthStorage by inject()
    /**
     * Read once at construction and reused for every flow; recordToFbPurchaseFailed reads the id
     * again instead.
     */
    private val userId = authStorage.getUserProfileId()
    private val billingParamStorage: IBillingParamStorage by inject()

    private val mutableAvailableProductsInfo: MutableLiveData<Source<List<ProductOffer>>> =
        MutableLiveData()
    val availableProductsInfo: LiveData<Source<List<ProductOffer>>>
        get() = mutableAvailableProductsInfo.asLiveData()

    /**
     * Holds billing calls that wait for the connection; executeBillingCommand fills it, and the
     * setup callback drains and clears it.
     */
    private val waitingCallsQueue: MutableList<() -> Unit> = mutableListOf()
    /**
     * Set by the first call made while the client is not ready and never reset here, so
     * startConnection is called at most once per instance.
     */
    private var isConnectionListenerInited = false

    /**
     * Set by upgradeSubscription before it launches a plan change and reset by the next OK result
     * in purchasesUpdatedListener, which then sends it to the server instead of validating a
     * purchase.
     */
    private var deferredPurchase: DeferredPurchase? = null

    /**
     * Receives every purchase result from Play for this client and takes one of four paths; every
     * path except a plain new purchase clears the check flag. Example: an OK result with a null
     * purchase list and no deferred purchase matches neither OK branch, so it ends in the last
     * branch, which only clears the flag and logs.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
                && deferredPurchase == null
            ) {
                // For a new purchase the state goes to Processing, and only the first purchase is
                // validated, and only when Play has not yet acknowledged it.
                mutableAvailableProductsInfo.value = Source.Processing()
                if (purchases.isNotEmpty() && !purchases[0].isAcknowledged) {
                    AppLogger.d(
                        "FiixBillingClient",
                        "UPDATED_LISTENER OK ${purchases[0]} "
                    )
                    validatePurchase(purchases[0])
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && deferredPurchase != null
            ) {
                AppLogger.d("FiixBillingClient", "UPDATED_LISTENER OK DEFERRED ")
                mutableAvailableProductsInfo.value = Source.Processing()
                billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                // A plan change accepted by Play is sent to the server only if isValid() holds;
                // either way the pending change is then dropped.
                deferredPurchase?.let {
                    if (it.isValid()) {
                        sendDeferredSubscription(it)
                    }
                    deferredPurchase = null
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                AppLogger.d(
                    "FiixBillingClient",
                    "UPDATED_LISTENER USER_CANCELED "
                )
            } else {
                // Any other response code also clears the flag, so a failed purchase does not lead
                // to a later CheckSubscriptionWorker run.
                billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                AppLogger.d(
                    "FiixBillingClient",
                    "UPDATED_LISTENER UNDEFINED ${billingResult.responseCode} "
                )
            }
        }

    /**
     * The client is bound to purchasesUpdatedListener, so every flow launched through it reports
     * there; the library requires pending purchases to be enabled before build.
     */
    internal var billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

    fun endConnection() {
        AppLogger.d("FiixBillingClient", "endConnection")
        // Only logs and resets the published state to Processing; the Play connection and uiScope
        // are left as they are.
        mutableAvailableProductsInfo.value = Source.Processing()
    }

    fun loadProductFormServer() {
        uiScope.launch {
            // Only Success and Error results are handled, and a server error is published
            // unchanged.
            when (val result = getAvailablePurchasesUseCase.invoke(
                billingSystemType = BillingSystemType.GOOGLE_PLAY)
            ) {
                is Source.Success -> {
                    // Keeps renewal subscriptions that have a non-null sku. Example: items A
                    // (renewal, sku "a"), B (renewal, no sku) and C (another type) leave only "a".
                    // Null data or a null list publishes nothing.
                    result.data?.list?.filter { item ->
                        item.productType == ProductType.RENEWAL_SUBSCRIPTION.type
                                && item.sku != null
                    }?.mapNotNull { it.sku }?.let {
                        executeBillingCommand {
                            showProductsAvailable(it)
                        }
                    }
                }
                is Source.Error -> {
                    mutableAvailableProductsInfo.value = result
                }
            }
        }
    }

    fun buyProduct(
        activity: Activity,
        offer: ProductOffer,
    ) {
        // Set before the flow starts; CheckSubscriptionWorker.tryCheckPurchaseOnGoogle schedules a
        // reconciliation only while this flag is true, and the purchase result paths clear it
        // again.
        billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(true)
        executeBillingCommand {
            // Chooses a new purchase or a plan change from the existing Play subscriptions. If
            // there are none, or none is auto-renewing, a new purchase starts; otherwise the first
            // auto-renewing one is replaced. The nested calls go through executeBillingCommand
            // again and run at once while the client is ready.
            billingClient.forFiix.getExistPurchases { _, purchases ->
                AppLogger.d(
                    "FiixBillingClient",
                    "BOUGHT SUBSCRIPTIONS FROM GOOGLE $purchases"
                )
                if (purchases.isEmpty()) {
                    buySubscription(offer, activity)
                } else {
                    purchases.firstOrNull { it.isAutoRenewing }?.let {
                        upgradeSubscription(offer, activity, it)
                    } ?: buySubscription(offer, activity)
                }
            }
        }
    }

    /**
     * CheckSubscriptionWorker calls this. It reads the Play subscriptions and the server balance,
     * and it acts only when the balance loads, Play answers OK and the server has no first
     * subscription. With no Play purchases it clears the flag; with Play purchases it validates
     * the first one. Every other case, such as a server subscription or a balance error, leaves
     * the flag unchanged.
     */
    fun comparePurchaseOnServerAndGoogle() {
        executeBillingCommand {
            uiScope.launch {
                val purchase = billingClient.forFiix.getExistPurchases()
                AppLogger.d(
                    "FiixBillingClient",
                    "comparePurchase ${purchase.purchases}"
                )
                when (val balanceSource = getBalanceUseCase.invoke()) {
                    is Source.Success -> {
                        when {
                            purchase.billingResult.responseCode == BillingClient.BillingResponseCode.OK
                                    && purchase.purchases == null
                                    && balanceSource.data?.firstSubscription == null -> {
                                billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                            }
                            purchase.billingResult.responseCode == BillingClient.BillingResponseCode.OK
                                    && purchase.purchases?.isEmpty() == true
                                    && balanceSource.data?.firstSubscription == null -> {
                                billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                            }
                            // Play holds a subscription that the server balance lacks;
                            // validatePurchase clears the flag only once the purchase shows up on
                            // the user's balance.
                            purchase.billingResult.responseCode == BillingClient.BillingResponseCode.OK
                                    && purchase.purchases?.isNotEmpty() == true
                                    && balanceSource.data?.firstSubscription == null -> {
                                purchase.purchases?.get(0)?.let { validatePurchase(it) }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    internal fun showProductsAvailable(
        productIds: List<String>,
    ) {
        AppLogger.d("test_message", "showProductsAvailable")

        uiScope.launch {
            val productDetailsList = billingClient.forFiix.getProducts(productIds = productIds)

            val availableOffers: MutableList<ProductOffer> = mutableListOf()
            // Keeps base plans only, giving one ProductOffer per base plan per product. Example:
            // two products that each have a base plan and one special offer give two offers.
            // Success is published even when the list is empty.
            productDetailsList?.forEach { details ->
                details.subscriptionOfferDetails?.filter { isBasePlan(it) }?.forEach { offer ->
                    availableOffers.add(
                        ProductOffer(
                            productDetails = details,
                            offer = offer,
                        )
                    )
                }
            }

            mutableAvailableProductsInfo.value = Source.Success(availableOffers)
        }
    }

    internal fun buySubscription(
        offer: ProductOffer,
        activity: Activity,
    ) {
        executeBillingCommand {
            // The outcome of this flow arrives later in purchasesUpdatedListener.
            billingClient.forFiix.buySubscription(activity, userId, offer)
        }
    }

    internal fun upgradeSubscription(
        offer: ProductOffer,
        activity: Activity,
        currentPurchases: Purchase,
    ) {
        executeBillingCommand {
            // Recorded before the launch, so that purchasesUpdatedListener handles the OK result
            // as a plan change instead of validating it as a new purchase.
            deferredPurchase = DeferredPurchase(
                currentProductId = currentPurchases.getProductId(),
                newProductId = offer.productDetails.productId,
                newOffer = offer
            )

            val result = billingClient.forFiix
                .upgradeSubscription(activity, userId, offer, currentPurchases)
            AppLogger.d(
                "FiixBillingClient",
                "UPGRADE SUBSCRIPTION code: ${result.responseCode}"
            )
        }
    }

    private fun sendDeferredSubscription(subscription: DeferredPurchase) {
        uiScope.launch {
            // Success calls onDeferredPurchaseSuccess; an error is logged to FBLogger and
            // published as Error.
            when (val deferredPurchases = deferredPurchasesUseCase.invoke(subscription)) {
                is Source.Success -> {
                    AppLogger.d("FiixBillingClient", "deferredSubscription OK")
                    purchaseListener?.onDeferredPurchaseSuccess()
                }
                is Source.Error -> {
                    recordToFbPurchaseFailed(
                        purchase = null,
                        place = "DeferredSubscription current:${subscription.currentProductId} " +
                                "mew:$subscription"
                    )
                    mutableAvailableProductsInfo.value = Source.Error(
                        exception = deferredPurchases.exception
                    )
                }
            }
        }
    }

    /**
     * Checks a Play purchase on the server, inside a billing command on the main thread. An
     * APPROVED purchase that is also on the user's balance is acknowledged on Play; if Play has
     * already acknowledged it, the flag is just cleared. An APPROVED purchase missing from the
     * balance goes no further. Any other or missing status, or a server error, is logged,
     * published as Error and reported through onPurchaseValidateFailure.
     */
    internal fun validatePurchase(purchase: Purchase) {
        executeBillingCommand {
            uiScope.launch {
                val transData = purchase.createTransactionResult()
                AppLogger.d(
                    "FiixBillingClient",
                    "validatePurchase "
                )
                when (val validateSource = validatePurchaseUseCase.invoke(transData)) {
                    is Source.Success -> {
                        when (validateSource.data?.status) {
                            PurchaseStatus.APPROVED -> {
                                if (isPurchaseOnUserBalance(purchase)) {
                                    if (!purchase.isAcknowledged) {
                                        acknowledgePurchaseOnGoogle(purchase)
                                    } else {
                                        billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                                    }
                                }
                            }
                            else -> {
                                recordToFbPurchaseFailed(
                                    purchase = purchase,
                                    place = "validatePurchase() purchase status: ${validateSource.data?.status}"
                                )
                                // A null status shows up as "null" in the message.
                                val description =
                                    validateSource.data?.status?.status.toString()
                                mutableAvailableProductsInfo.value = Source.Error(
                                    exception = RuntimeException(
                                        "${getString(R.string.purchase_status)} $description "
                                    )
                                )
                                purchaseListener?.onPurchaseValidateFailure(transData)
                            }
                        }
                    }
                    is Source.Error -> {
                        recordToFbPurchaseFailed(
                            purchase = purchase,
                            place = "validatePurchase() validateSource:Error ${validateSource.serverErrorMessage} "
                        )
                        purchaseListener?.onPurchaseValidateFailure(transData)
                        notifyPurchaseFailure()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs call at once when Play is connected. Otherwise the first such call queues itself and
     * starts the connection, and later calls only queue until setup finishes. After an OK setup
     * the queued calls run in insertion order; after a failed setup the error is published and the
     * queued calls are dropped. The queue is cleared in both cases, and a disconnect clears it
     * too.
     */
    private fun executeBillingCommand(call: () -> Unit) {
        if (billingClient.isReady) {
            AppLogger.d("FiixBillingClient", "billingService isReady execute call")
            call.invoke()
        } else if (!isConnectionListenerInited) {
            isConnectionListenerInited = true
            waitingCallsQueue.add(call)
            AppLogger.d("FiixBillingClient", "billingService init connection listener")
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            AppLogger.d(
                                "FiixBillingClient",
                                "billingService setup waitingQueue size:${waitingCallsQueue.size}"
                            )
                            // These run on the thread that delivers the setup callback; calls that
                            // launch into uiScope still switch to the main thread.
                            waitingCallsQueue.forEach { queueCall -> queueCall.invoke() }
                        } else {
                            // Posted, since the client may answer on the caller's thread.
                            mutableAvailableProductsInfo.postValue(
                                Source.Error(exception = RuntimeException(billingResult.debugMessage))
                            )
                        }
                        waitingCallsQueue.clear()
                        AppLogger.d(
                            "FiixBillingClient",
                            "billingService setup waitingQueue clear:${waitingCallsQueue.size}"
                        )
                    }

                    override fun onBillingServiceDisconnected() {
                        waitingCallsQueue.clear()
                        AppLogger.d("FiixBillingClient", "billingService Disconnected")
                    }
                })
        } else if (!billingClient.isReady) {
            waitingCallsQueue.add(call)
            AppLogger.d("FiixBillingClient", "billingService added call to execution Queue ")
        }
    }

    internal fun notifyPurchaseFailure() {
        // Publishes the generic localized purchase failure message as Error.
        mutableAvailableProductsInfo.value = Source.Error(
            exception = RuntimeException(
                getString(R.string.failed_purchase_msg)
            )
        )
    }

    /**
     * Checks whether the server balance contains the purchase's product id. A balance error
     * publishes the generic failure and returns false, and any other source also returns false.
     */
    internal suspend fun isPurchaseOnUserBalance(purchase: Purchase): Boolean {
        return when (val balanceSource = getBalanceUseCase.invoke()) {
            is Source.Success -> {
                val productId = purchase.getProductId()
                balanceSource.data?.isContainSubscriptions(productId) == true
            }
            is Source.Error -> {
                notifyPurchaseFailure()
                false
            }
            else -> false
        }
    }

    internal fun acknowledgePurchaseOnGoogle(purchase: Purchase) {
        AppLogger.d(
            "FiixBillingClient",
            "try acknowledgePurchaseOnGoogle "
        )
        // The flag is cleared only on an OK acknowledgement, so after a failed one it is still set
        // for CheckSubscriptionWorker; onPurchaseSuccess is called on the main thread through
        // uiScope.
        billingClient.acknowledgePurchase(
            purchase.getAcknowledgePurchaseParams()
        ) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                billingParamStorage.saveIsNeedCheckPurchaseOnGoogle(false)
                uiScope.launch {
                    purchaseListener?.onPurchaseSuccess(purchase)
                }
            } else {
                recordToFbPurchaseFailed(
                    purchase = purchase,
                    place = "acknowledgePurchaseOnGoogle responseCode:${result.responseCode}"
                )
                notifyPurchaseFailure()
            }
        }
    }

    internal fun getString(@StringRes strRes: Int): String = context.getString(strRes)

    /**
     * Builds a one-line report from the place text, the current user id (0 when absent), the
     * product id and the first 20 characters of the purchase token, and sends it to FBLogger. With
     * a null purchase, the last two show as "null".
     */
    internal fun recordToFbPurchaseFailed(
        purchase: Purchase?,
        place: String = ""
    ) {

        val userId = authStorage.getUserProfileId() ?: 0L
        val sku = purchase?.getProductId()
        val purchaseTokenPart = purchase?.purchaseToken?.subSequence(0, 20)
        val exception = place +
                " userId:${userId} sku:$sku purchaseTokenPart:$purchaseTokenPart"
        FBLogger.d(exception)
    }

    /**
     * Play gives base plans no offer id, so offers that have one are skipped.
     */
    private fun isBasePlan(offer: ProductDetails.SubscriptionOfferDetails): Boolean =
        offer.offerId == null

}
