/*
 * Enumerates two location modes, SINGLE and PERIODIC, as plain constants without fields.
 */
package com.ralrinor.location.mode

enum class LocationDefineMode {
    SINGLE,
    PERIODIC
}
