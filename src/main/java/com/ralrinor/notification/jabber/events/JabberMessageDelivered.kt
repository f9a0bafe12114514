/*
 * Gson-mapped delivery status for one message in a thread; any key missing from the JSON leaves
 * that field null.
 */
package com.ralrinor.notification.jabber.events

import com.google.gson.annotations.SerializedName

data class JabberMessageDelivered(
    @SerializedName("threadId")
    val threadId: Long? = null,
    @SerializedName("messageId")
    val messageId: Long? = null,
    @SerializedName("delivered")
    val delivered: Boolean? = null
)
