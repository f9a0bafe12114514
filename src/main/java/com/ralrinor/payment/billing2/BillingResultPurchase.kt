/*
 * Carries a Play purchase query's result code together with its subscription purchases.
 */
package com.ralrinor.payment.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class BillingResultPurchase(
    val billingResult: BillingResult,
    val purchases: List<Purchase>
)
