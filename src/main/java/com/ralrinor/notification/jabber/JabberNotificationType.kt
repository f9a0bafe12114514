/*
 * Names the notification types that parseEvent accepts, and each string equals its constant's
 * name.
 */
package com.ralrinor.notification.jabber

enum class JabberNotificationType(val type: String) {

    VISITOR("VISITOR"),
    NEW_MESSAGE("NEW_MESSAGE"),
    DELIVERY_RECEIPT("DELIVERY_RECEIPT"),
    READ_RECEIPT("READ_RECEIPT"),
    TYPING("TYPING")
}
