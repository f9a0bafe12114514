/*
 * Holds one page of chats read from JSON, with the page's size, a timestamp and a size limit that
 * decide whether more pages remain.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.chats.Chat
import com.google.gson.annotations.SerializedName

class ChatsListResponse(@SerializedName(value = "list")
                        var list: List<Chat>? = null, @SerializedName(value = "pageSize")
                        var pageSize: Int? = null, @SerializedName(value = "unixTimestamp")
                        var unixTimestamp: Long? = null, @SerializedName(value = "pageSizeLimit")
                        var pageSizeLimit: Int? = null) {
    /**
     * Elvis binds tighter than the comparison, so this is (pageSize ?: 0) < (pageSizeLimit ?: 0):
     * size 15 with limit 20 gives true, while 20 with 20, or both null, gives false.
     */
    val isLastPage: Boolean
        get() = pageSize ?: 0 < pageSizeLimit ?: 0
}
