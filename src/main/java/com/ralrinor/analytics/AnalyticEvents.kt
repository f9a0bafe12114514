/*
 * Names each event the tracker can send. type is the string passed to logEvent, and every value
 * shares one common prefix.
 */
package com.ralrinor.analytics

enum class AnalyticEvents(val type: String) {
    SIGN_UP_EVENT("fiix_sign_up_event"),
    LOGIN_EVENT("fiix_login_event"),
    PURCHASE_EVENT("fiix_purchase_event"),
    FILTER_BY_EVENT("fiix_filter_by_event"),
    FILTER_SCREENING("fiix_filter_screening"),
    SHOWED_BLOCKED_CHAT("fiix_showed_blocked_chat"),
    LOAD_360_EVENT("fiix_load_360_event"),
}
