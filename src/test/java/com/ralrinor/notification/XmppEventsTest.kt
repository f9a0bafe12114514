package com.ralrinor.notification

import com.ralrinor.AppTest
import com.ralrinor.notification.jabber.JabberClientV2
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.utils.BuildUtils
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * JabberClientV2 logs in with the signed-in user's credentials; a message another user sends
 * reaches the app's MessagesEventBroadcast, and the app's typing and read events reach that user.
 */
class XmppEventsTest : AppTest() {

    @Test
    fun newMessageReachesBroadcast_typingAndReadGoOut() {
        val me = signUp("Sofia")
        val other = signUp("Andriy", gender = "MALE")
        signIn(me)
        val received = CopyOnWriteArrayList<ChatMessageEvent>()
        val broadcast = MessagesEventBroadcast().apply { onReceiveChatMessage = { received += it } }
        broadcast.registerReceiver(RuntimeEnvironment.getApplication())

        JabberClientV2.disconnect()
        JabberClientV2.connectWithReconnect()
        waitUntil { StubServers.xmpp.isOnline(me.id) }
        call("POST", "messages/message", other.accessToken, json("""{"toId":${me.id},"type":"text","data":"Hello"}"""))
        waitUntil { received.isNotEmpty() }
        val event = received.single()
        assertEquals(listOf(other.id, me.id, "Hello"), listOf(event.fromId, event.toId, event.data))

        // The other phone logs in as the app does and hears the app's typing and read events.
        val otherPhone = XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
            .setXmppDomain(BuildUtils.domainBareJid).setHostAddress(InetAddress.getByName(BuildUtils.hostDomain))
            .setPort(BuildUtils.jabberPort).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
            .setUsernameAndPassword(other.id.toString(), other.accessToken).build())
        val heard = CopyOnWriteArrayList<Message>()
        otherPhone.addAsyncStanzaListener({ heard += it as Message }, StanzaTypeFilter.MESSAGE)
        otherPhone.connect().login()
        JabberClientV2.sendMessageTyping(other.id, event.threadId!!, true)
        JabberClientV2.sendMessageRead(other.id, event.threadId!!, event.messageId!!)
        waitUntil { heard.size == 2 }
        // The async listener hands each stanza to its own pool thread, so they may come in either order.
        assertEquals(listOf("READ_RECEIPT", "TYPING"), heard.map { it.subject }.sorted())
        otherPhone.disconnect()
        JabberClientV2.disconnect()
    }
}
