/*
 * Lists renewal states, each tied to the exact text the payload carries.
 */
package com.ralrinor.model.purchase

enum class SubscriptionState constructor(val stateValue: String) {
    ACTIVE("ACTIVE"),
    CANCELED("CANCELED"),

    FAILED("FAILED"),

    GRACE_PERIOD("GRACE_PERIOD"),

    ON_HOLD("ON_HOLD"),
    PAUSED("PAUSED"),

    EXPIRED("EXPIRED"),

    UNSUPPORTED("UNSUPPORTED"),

    /**
     * Type for missing value
     */
    NOT_ACTIVE("");

    companion object {
        /**
         * Scans values in declaration order for an exact, case-sensitive match, so "active" or
         * null falls back to NOT_ACTIVE.
         */
        fun getStateByValue (stateValue: String?): SubscriptionState {
            return SubscriptionState.values()
                .firstOrNull { it.stateValue == stateValue } ?: NOT_ACTIVE
        }
    }
}
