/*
 * Derives monthly prices from Play Billing pricing phases: period turns the ISO 8601 billing
 * period into months, and the price properties divide the micros amount by months times one
 * million.
 */
package com.ralrinor.extension

import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

val ProductDetails.PricingPhase.period: Int
    get() {
        // Any other period, such as "P1W", counts as one month.
        return when (this.billingPeriod) {
            "P6M" -> 6
            "P3M" -> 3
            "P1Y" -> 12
            "P1M" -> 1
            else -> 1
        }
    }

/**
 * A yearly phase of 59_990_000 micros gives 59.99 / 12 ≈ 4.999, shown as "$5.00" in a US locale;
 * an unknown currency code falls back to USD.
 */
val ProductDetails.PricingPhase.formatterPricePerMonth: String get() {
    val price = priceAmountMicros.toFloat() / (period * 1_000_000)

    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    val currency = try {
        Currency.getInstance(priceCurrencyCode)
    }catch (e: Exception) {
        Currency.getInstance("USD")
    }
    format.setCurrency(currency)

    return format.format(price)
}

val ProductDetails.PricingPhase.pricePerMonth: Float get() {
    return priceAmountMicros.toFloat() / (period * 1_000_000)
}
