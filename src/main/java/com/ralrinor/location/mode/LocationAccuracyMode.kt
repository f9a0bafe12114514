/*
 * Enumerates two location accuracy settings, HIGH and LOWER, as plain constants.
 */
package com.ralrinor.location.mode

enum class LocationAccuracyMode {
    HIGH,
    LOWER
}
