/*
 * Pairs each platform constant with the lowercase string held in type.
 */
package com.ralrinor.analytics.values

enum class PlatformValues(val type: String) {
    ANDROID("android"),
    IOS("ios")
}
