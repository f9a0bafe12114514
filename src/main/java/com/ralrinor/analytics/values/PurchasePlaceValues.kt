/*
 * Pairs each purchase entry point with the place string it reports.
 */
package com.ralrinor.analytics.values

enum class PurchasePlaceValues(val place: String) {
    CHAT("chat_screen"),
    SETTINGS("settings_screen"),
    BANNER_360("banner_360")
}
