/*
 * Adapts a Play Billing Purchase: reads its product id from the raw JSON, copies fields into a
 * PurchaseTransactionResult and builds acknowledge parameters from its token.
 */
package com.ralrinor.extension

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.ralrinor.model.purchase.PurchaseTransactionResult
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Parses originalJson on every call; if "productId" is missing, get returns null and asString
 * throws.
 */
fun Purchase.getProductId(): String {
    return Gson()
        .fromJson(originalJson, JsonElement::class.java)
        .asJsonObject
        .get("productId").asString
}

/**
 * Inside apply, this is the new result, so the labeled receiver reaches the Purchase's own fields.
 */
fun Purchase.createTransactionResult() = PurchaseTransactionResult().apply {
    sku = getProductId()
    isAutoRenewing = this@createTransactionResult.isAutoRenewing
    purchaseTime = this@createTransactionResult.purchaseTime
    purchaseToken = this@createTransactionResult.purchaseToken
}

fun Purchase.getAcknowledgePurchaseParams(): AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
    .setPurchaseToken(purchaseToken)
    .build()
