/*
 * Builds a read-receipt chat packet: Gson turns a thread id and a true read flag into JSON,
 * base64encode transforms it into the Smack Message body, and the subject names the notification
 * type.
 */
package com.ralrinor.notification.jabber.events

import com.ralrinor.extension.base64encode
import com.ralrinor.notification.jabber.JabberNotificationType
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.jivesoftware.smack.packet.Message

class JabberMessageRead(
    @SerializedName("threadId")
    val threadId: Long? = null,
    @SerializedName("read")
    val read: Boolean? = null
) {
    companion object {
        fun createEvent(threadId: Long): Message {
            val read = JabberMessageRead(threadId, true)

            return Message().apply {
                body = Gson().toJson(read).base64encode()
                // The subject lets a receiver tell this body apart from other event kinds.
                subject = JabberNotificationType.READ_RECEIPT.type
            }
        }
    }
}
