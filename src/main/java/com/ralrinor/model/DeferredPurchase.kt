/*
 * Holds a pending switch from a current product id to a new one plus an offer, and isValid checks
 * only the current id and the offer, not newProductId.
 */
package com.ralrinor.model

import com.ralrinor.payment.billing2.ProductOffer
import com.google.gson.annotations.SerializedName

data class DeferredPurchase(
    @SerializedName("currentSku")
    var currentProductId: String? = null,
    @SerializedName("newSku")
    var newProductId: String? = null,
    @SerializedName("offer")
    var newOffer: ProductOffer? = null
) {

    fun isValid(): Boolean {
        return currentProductId != null && newOffer != null
    }

}
