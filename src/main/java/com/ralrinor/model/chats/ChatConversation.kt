/*
 * Holds one page of a chat thread parsed from JSON: the thread id, the companion as contact, the
 * messages under list, page size and limit, a timestamp and an optional payment dialog.
 */
package com.ralrinor.model.chats

import com.ralrinor.model.purchase.PaymentDialog
import com.google.gson.annotations.SerializedName

data class ChatConversation(

		@field:SerializedName("threadId")
		val threadId: Long? = null,

		@field:SerializedName("companion")
		var contact: Contact? = null,

		@field:SerializedName("list")
		var messageList: List<ChatMessage>? = null,

        @field:SerializedName("pageSize")
        var pageSize: Int? = null,

        @field:SerializedName("pageSizeLimit")
        var pageSizeLimit: Int? = null,

        @field:SerializedName("timestamp")
        var timestamp: Long? = null,

        @field:SerializedName("paymentDialog")
        var paymentDialog: PaymentDialog?= null
) {
}
