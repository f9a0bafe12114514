/*
 * Wraps a Play BillingClient for subscription work. It turns callback queries into suspend
 * functions or plain callbacks, and it builds the flow parameters for a first purchase or a plan
 * change. Every query and flow here uses the SUBS product type. It holds no state beyond the
 * wrapped client, and FiixBillingClientV2 reaches these methods through its executeBillingCommand.
 */
package com.ralrinor.payment.billing2

import android.app.Activity
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ralrinor.FiixApplication
import com.ralrinor.utils.BuildUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingClientHelper(private val billingClient: BillingClient) {

    suspend fun getProducts(productIds: List<String>): List<ProductDetails> {
        // Empty input returns at once without asking Play.
        if (productIds.isEmpty()) {
            return emptyList()
        }
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // Suspends until the query callback fires. The callback resumes once, with the details on
        // OK or with an empty list on any other response code, and in that second case it then
        // shows the debug message as a toast.
        return suspendCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    cont.resume(productDetailsList)
                } else {
                    cont.resume(emptyList())
                    Toast.makeText(
                        FiixApplication.application,
                        billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Suspend form of the callback overload below; the result code and the purchase list are
     * wrapped together in a BillingResultPurchase.
     */
    suspend fun getExistPurchases(): BillingResultPurchase = suspendCoroutine { cont ->
        this.getExistPurchases { result, purchases ->
            cont.resume(BillingResultPurchase(result, purchases))
        }
    }

    fun getExistPurchases(
        callback: (BillingResult, List<Purchase>) -> Unit
    ) {
        // Only subscriptions are queried, so one-time in-app purchases never appear in the list.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            callback(billingResult, purchases)
        }
    }

    /**
     * Returns only the status of launching the Play purchase screen; the purchase itself is
     * reported later to the PurchasesUpdatedListener registered on the client.
     */
    fun buySubscription(activity: Activity, userId: Long?, offer: ProductOffer): BillingResult {
        val productDetailsParams = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(offer.productDetails)
                .setOfferToken(offer.offer.offerToken)
                .build()
        )
        // The account id field carries BuildUtils.paymentRunEnvironment and the profile id carries
        // the user id as text; a null userId becomes the string "null".
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .setObfuscatedAccountId(BuildUtils.paymentRunEnvironment)
            .setObfuscatedProfileId(userId.toString())
            .build()
        return billingClient.launchBillingFlow(activity, params)
    }

    fun upgradeSubscription(
        activity: Activity, userId: Long?,
        productOffer: ProductOffer, oldPurchase: Purchase
    ): BillingResult {
        // DEFERRED replacement keeps the old plan until its current period ends and switches to
        // the new plan at the next renewal.
        val queryUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchase.purchaseToken)
            .setReplaceProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
            .build()

        val productDetailsParams = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productOffer.productDetails)
                .setOfferToken(productOffer.offer.offerToken)
                .build()
        )

        val queryParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .setSubscriptionUpdateParams(queryUpdateParams)
            .setObfuscatedAccountId(BuildUtils.paymentRunEnvironment)
            .setObfuscatedProfileId(userId.toString())
            .build()

        val startBillingClientFlow = billingClient.launchBillingFlow(activity, queryParams)

        return startBillingClientFlow
    }

}
