/*
 * Computes monthly prices and discounts from legacy SkuDetails, mapping the subscription period to
 * months and dividing the original price micros by months times one million.
 */
package com.ralrinor.extension

import com.android.billingclient.api.SkuDetails
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

val SkuDetails.period: Int
    get() {
        // Periods not listed fall back to one month.
        return when (this.subscriptionPeriod) {
            "P6M" -> 6
            "P3M" -> 3
            "P1Y" -> 12
            "P1M" -> 1
            else -> 1
        }
    }

fun SkuDetails.getPricePerMonth(): String? {
    // A blank subscriptionPeriod marks a one-time product, which gets null.
    val isSub = subscriptionPeriod.isNotBlank()

    if (isSub.not()) {
        return null
    }

    // Uses the original price, not any introductory one.
    val price = originalPriceAmountMicros.toFloat() / (period * 1_000_000)

    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    val currency = try {
        Currency.getInstance(priceCurrencyCode)
    }catch (e: Exception) {
        Currency.getInstance("USD")
    }
    format.setCurrency(currency)

    return format.format(price)
}

/**
 * Throws for an unknown currency code, unlike getPricePerMonth, which falls back to USD.
 */
fun SkuDetails.getCurrencySymbol(): String = Currency.getInstance(priceCurrencyCode).symbol


/**
 * A yearly SKU of 48_000_000 micros is 4.0 a month; against pricePerMonth 5.0, 4 * 100 / 5 = 80,
 * giving a 20 percent discount, truncated toward zero.
 */
fun SkuDetails.getDiscount(pricePerMonth: Float): Int {
    val price = originalPriceAmountMicros.toFloat() / (period * 1_000_000)

    return 100.minus((price * 100 / pricePerMonth).toInt())
}
