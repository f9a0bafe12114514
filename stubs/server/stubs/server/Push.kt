/*
 * Stand-in for the app's REST backend, which can't be had here: the hand-over of realtime events
 * from the REST side to the chat (XMPP) server, which delivers them to the signed-in app.
 */
package stubs.server

/**
 * Realtime delivery to a user. subject is NEW_MESSAGE, DELIVERY_RECEIPT, VISITOR or READ_RECEIPT;
 * json is the event payload, which the chat server base64-encodes into the message body.
 */
interface Push {
    fun push(toProfileId: Long, subject: String, json: String)

    fun isOnline(profileId: Long): Boolean
}
