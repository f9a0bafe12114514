/*
 * Gson-mapped record of a store transaction: sku, alias, purchase time in milliseconds, purchase
 * token and auto-renew flag, tagged with a billing system.
 */
package com.ralrinor.model.purchase

import com.google.gson.annotations.SerializedName

/**
 * billingSystem defaults to GOOGLE_PLAY's name and has no public getter, yet Gson reads the field;
 * purchaseTime serializes under the key purchaseTimeMs.
 */
data class PurchaseTransactionResult(
        @SerializedName("billingSystem")
        private val billingSystem: String = BillingSystemType.GOOGLE_PLAY.billingSystemName,
        @SerializedName("sku")
        var sku: String? = null,
        @SerializedName("skuAlias")
        var skuAlias: String? = null,
        @SerializedName("purchaseTimeMs")
        var purchaseTime: Long? = null,
        @SerializedName("purchaseToken")
        var purchaseToken: String? = null,
        @SerializedName("autoRenewable")
        var isAutoRenewing: Boolean? = null

)
