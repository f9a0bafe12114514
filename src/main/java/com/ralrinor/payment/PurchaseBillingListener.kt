/*
 * Receives purchase outcomes from FiixBillingClientV2, which calls it from its main-thread
 * coroutine scope.
 */
package com.ralrinor.payment

import com.android.billingclient.api.Purchase
import com.ralrinor.model.purchase.PurchaseTransactionResult

interface PurchaseBillingListener {

    fun onPurchaseSuccess(purchase: Purchase)

    fun onDeferredPurchaseSuccess()

    fun onUserCanceled()

    fun onPurchaseValidateFailure(transactionResult: PurchaseTransactionResult)
}
