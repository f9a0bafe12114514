/*
 * An outgoing chat message whose JSON names are fixed by the annotations, and which can become a
 * ChatMessage for showing.
 */
package com.ralrinor.model.chats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

open class OutputTextMessage(
        @SerializedName("toId") var toId: Long? = null,
        @SerializedName("extra") var extra: String? = null,
        @SerializedName("data") var data: String? = null,
        @SerializedName("type") open var type: String = ChatMessageType.TEXT.type,
        @Expose var date: Date? = null
) {
    /**
     * Only data, type and date are carried over; toId and extra are dropped.
     */
    open fun toChatMessage(): ChatMessage =
            ChatMessage(data = this.data, type = this.type, date = this.date)
}
