/*
 * Delivery stages of a chat message, each tied to the Int stored in message state fields.
 */
package com.ralrinor.model.chats

enum class MessageState(val state: Int) {
    MESSAGE_PROCESS(0),
    MESSAGE_SENT(1),
    MESSAGE_RECEIVED(2),
    MESSAGE_READ(3);

    companion object {
        private val messageStates = mapOf(
                0 to MESSAGE_PROCESS,
                1 to MESSAGE_SENT,
                2 to MESSAGE_RECEIVED,
                3 to MESSAGE_READ
        )

        /**
         * A null or unknown number gives null, e.g. 3 gives MESSAGE_READ and 7 gives null.
         */
        fun getStateByValue(state: Int?): MessageState? = messageStates[state]
    }
}
