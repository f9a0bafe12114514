/*
 * Pairs a Play subscription product with one of its offers and reads display values from the
 * offer's first pricing phase. When there is no phase, it falls back to a period of 1 or a monthly
 * price of zero. Two offers are equal when their offer tokens match, whatever their product
 * details.
 */
package com.ralrinor.payment.billing2

import com.android.billingclient.api.ProductDetails
import com.ralrinor.extension.formatterPricePerMonth
import com.ralrinor.extension.period
import com.ralrinor.extension.pricePerMonth
import kotlin.collections.firstOrNull

data class ProductOffer(
    val productDetails: ProductDetails,
    val offer: ProductDetails.SubscriptionOfferDetails
) {
    val period: Int = offer.pricingPhases.pricingPhaseList.firstOrNull()?.period ?: 1

    val formatterPricePerMonth: String? =
        offer.pricingPhases.pricingPhaseList.firstOrNull()?.formatterPricePerMonth

    val price: String? = offer.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice

    val priceAmountMicros: Long? =
        offer.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros

    private val pricePerMonth: Float =
        offer.pricingPhases.pricingPhaseList.firstOrNull()?.pricePerMonth ?: 0f

    /**
     * Percentage saved against a given one-month price, truncated to a whole number. Example: 5.0
     * per month against 10.0 gives 100 - 50 = 50.
     */
    fun getDiscount(pricePerMonthOneMonth: Float): Int =
        100 - (pricePerMonth * 100 / pricePerMonthOneMonth).toInt()

    override fun equals(other: Any?): Boolean {
        return other is ProductOffer && this.offer.offerToken == other.offer.offerToken
    }

    override fun hashCode(): Int {
        return offer.offerToken.hashCode()
    }

}
