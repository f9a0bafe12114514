package com.ralrinor.extension

import android.location.Address

/**
 * "City, Country", e.g. "Haifa, Israel". The city falls back to the district or region; null when
 * the address has none of these and no country.
 */
fun Address.getShortDistrictName(): String? =
    listOfNotNull(locality ?: subAdminArea ?: adminArea, countryName)
        .joinToString(", ")
        .ifEmpty { null }

/**
 * The property form of getShortDistrictName().
 */
val Address.shortDistrictName: String?
    @JvmName("shortDistrictNameProperty")
    get() = getShortDistrictName()
