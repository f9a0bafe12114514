/*
 * Holds one chat thread's summary as parsed by Gson. Each JSON key maps through @SerializedName
 * onto a nullable property, with the key companion landing in chatCompanion.
 */
package com.ralrinor.model.chats

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Chat(

        @field:SerializedName("threadId")
        var threadId: Long? = null,

        @field:SerializedName("threadFrom")
        var threadFrom: Long? = null,

        @field:SerializedName("unreadCount")
        var unreadCount: Int? = null,

        @field:SerializedName("dateCreated")
        var dateCreated: Date? = null,

        @field:SerializedName("origin")
        var origin: String? = null,

        @field:SerializedName("companion")
        var chatCompanion: ChatCompanion? = null,

        @field:SerializedName("lastMessage")
        var lastMessage: ChatMessage? = null
) {
    /**
     * True when the last message's sender id differs from the companion's profile id. If both are
     * null they compare equal, so it returns false. A missing companion with a set sender gives
     * true; for example, companion 5 and sender 5 give false.
     */
    fun isMyLastMessage(): Boolean = chatCompanion?.profileId != lastMessage?.fromId
}
