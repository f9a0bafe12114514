/*
 * Names of the XMPP event kinds, each matched to its wire string.
 */
package com.ralrinor.model.events

enum class EventType(val type: String) {
    CHAT_MESSAGE("xmpp.chat.message"),
    MESSAGE_READE("xmpp.chat.message.read"),
    MESSAGE_TYPING("xmpp.chat.message.typing"),
    CHAT_READ("xmpp.chat.read"),
    PROFILE_VIEWING("xmpp.profile.viewing");

    companion object {
        /**
         * Each value is checked in order, so null or an unknown string gives null, and
         * "xmpp.chat.read" gives CHAT_READ.
         */
        fun getTypeByValue(type: String?): EventType? {
            EventType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        }
    }
}
