/*
 * Connects an upgrade screen to the billing client: it exposes the available products and purchase
 * outcomes as LiveData, starts purchases and reacts to billing callbacks. A successful or deferred
 * purchase triggers a product reload. A validation failure sends a text message describing the
 * last selected offer. The billing connection lives as long as the view model and is closed in
 * onCleared.
 */
package com.ralrinor.ui.fragment.menu.upgrade

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.Purchase
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.chats.OutputTextMessage
import com.ralrinor.model.purchase.PurchaseResult
import com.ralrinor.model.purchase.PurchaseStatus
import com.ralrinor.model.purchase.PurchaseTransactionResult
import com.ralrinor.network.requests.StatisticPurchaseRequest
import com.ralrinor.payment.PurchaseBillingListener
import com.ralrinor.payment.billing2.FiixBillingClientV2
import com.ralrinor.payment.billing2.ProductOffer
import com.ralrinor.usecases.SendStatisticPurchaseUseCase
import com.ralrinor.usecases.SendTextMessageUseCase
import kotlinx.coroutines.launch

class UpgradeViewModel(
    application: Application,
    private val sendStatisticPurchaseUseCase: SendStatisticPurchaseUseCase,
    private val sendTextMessageUseCase: SendTextMessageUseCase,
) : BaseViewModel(application) {

    private val TAG = this::class.java.simpleName
    /**
     * Only ever receives a Success carrying the APPROVED status; cancellations, deferred purchases
     * and validation failures post nothing here.
     */
    private val purchaseResultInfoData = createSourceData<PurchaseResult>()
    /**
     * Read only by the failure message and set by callers; buyProduct does not assign it, so if it
     * stays null the title and price appear as "null" in the text.
     */
    var lastSelectedSku: ProductOffer? = null

    private val billingListener = object : PurchaseBillingListener {
        override fun onPurchaseSuccess(purchase: Purchase) {
            loadProductFormServer()
            // Posted after the reload call starts, so observers may see approval before the
            // product list updates.
            purchaseResultInfoData.value = Source.Success(PurchaseResult(PurchaseStatus.APPROVED.status))
        }

        override fun onUserCanceled() {
        }

        override fun onPurchaseValidateFailure(transactionResult: PurchaseTransactionResult) {
            sendPurchaseFailureMessageToAdmin(transactionResult)
        }

        override fun onDeferredPurchaseSuccess() {
            loadProductFormServer()
        }
    }

    /**
     * Built during construction with the listener above, so callbacks can arrive as soon as the
     * view model exists.
     */
    private val fiixBillingClient = FiixBillingClientV2(application, billingListener)

    val purchaseResultInfo
        get() = purchaseResultInfoData.asLiveData()

    val availableProductsInfo
        get() = fiixBillingClient.availableProductsInfo

    fun loadProductFormServer() {
        fiixBillingClient.loadProductFormServer()
    }

    private fun sendPurchaseFailureMessageToAdmin(transaction: PurchaseTransactionResult){
        // Runs in a coroutine so the network send does not block the billing callback.
        scope.launch {
            val sendingMessage = OutputTextMessage()
            val data = "Failed android purchase validation \n " +
                    "${lastSelectedSku?.productDetails?.title}, \n  ${lastSelectedSku?.price}, \n ${transaction.purchaseTime}, \n ${transaction.sku}"
            sendingMessage.apply {
                // recipient user id of the admin
                toId = 483L
                this.data = data
            }
            sendTextMessageUseCase.invoke(sendingMessage)
        }
    }

    fun buyProduct(offer: ProductOffer, activity: Activity) {
        fiixBillingClient.buyProduct(activity, offer)
    }

    fun sendStatisticPurchase(request: StatisticPurchaseRequest) {
        scope.launch {
            sendStatisticPurchaseUseCase(request)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the billing connection once the view model is cleared; no purchase callbacks should
        // be expected after that.
        fiixBillingClient.endConnection()
    }
}
