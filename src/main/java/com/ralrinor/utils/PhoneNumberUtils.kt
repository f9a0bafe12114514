/*
 * Prefixes a phone number with its country code, dropping one leading zero for codes 380 and 972,
 * so ("380", "0501") gives "380501".
 */
package com.ralrinor.utils

object PhoneNumberUtils {
    private val ukraineCountryCode = 380.toString()
    private val israelCountryCode = 972.toString()

    fun adaptPhone(countryCode: String, phone: String): String {
        return if (phone.startsWith("0") && (countryCode == ukraineCountryCode || countryCode == israelCountryCode)) {
            "$countryCode${phone.subSequence(1, phone.length)}"
        } else "$countryCode$phone"
    }
}
