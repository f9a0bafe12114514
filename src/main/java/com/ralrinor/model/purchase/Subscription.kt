/*
 * Holds one subscription as read by Gson, with each field keyed by its SerializedName string.
 */
package com.ralrinor.model.purchase

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Subscription (
    @SerializedName("renewalState")
    private val renewalState: String? = null,

    @SerializedName("renewalStateName")
    var renewalStateName: String? = null,

    @SerializedName("subscriptionExpiration")
    var expirationDate: Date? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("productType")
    var productType: String? = null,

    @SerializedName("skuAlias")
    var skuAlias: String? = null,

    @SerializedName("sku")
    var sku: String? = null,

    @SerializedName("description")
    var description: String? = null
){

    /**
     * Converts the private raw renewalState on every read. Null or unrecognised text yields
     * NOT_ACTIVE, and renewalStateName plays no part.
     */
    val state: SubscriptionState
        get() = SubscriptionState.getStateByValue(renewalState)
}
