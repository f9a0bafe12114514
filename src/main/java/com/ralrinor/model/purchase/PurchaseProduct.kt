/*
 * Gson-mapped store product: sku, its alias, and product type and billing system kept as raw
 * strings rather than enums.
 */
package com.ralrinor.model.purchase

import com.google.gson.annotations.SerializedName

class PurchaseProduct (
        @SerializedName("sku")
        var sku: String? = null,
        @SerializedName("skuAlias")
        var skuAlias: String? = null,
        @SerializedName("productType")
        var productType: String? = null,
        @SerializedName("billingSystem")
        var billingSystem: String? = null
)
