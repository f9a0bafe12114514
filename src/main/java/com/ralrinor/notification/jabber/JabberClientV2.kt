package com.ralrinor.notification.jabber

import com.ralrinor.core.AppLogger
import com.ralrinor.extension.base64decode
import com.ralrinor.model.events.ChatTypingEvent
import com.ralrinor.notification.jabber.events.JabberMessageRead
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.utils.BuildUtils
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jxmpp.jid.impl.JidCreate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.InetAddress
import java.util.concurrent.Executors

/**
 * The XMPP connection of the logged-in user: localpart is the environment prefix plus the profile
 * id, the password is the access token. Every incoming message goes to JabberHelper. All network
 * work runs on one background thread.
 */
object JabberClientV2 : KoinComponent {

    private val authStorage: IAuthStorage by inject()
    private val executor = Executors.newSingleThreadExecutor()
    private var connection: XMPPTCPConnection? = null

    /**
     * Logs in unless already logged in; a dropped connection is replaced. Does nothing without a
     * user token.
     */
    fun connectWithReconnect() {
        val token = authStorage.getUserDataAuthToken() ?: return
        val profileId = authStorage.getUserProfileId() ?: return
        executor.execute {
            if (connection?.isAuthenticated == true) return@execute
            connection?.disconnect()
            try {
                val config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(BuildUtils.domainBareJid)
                    .setHostAddress(InetAddress.getByName(BuildUtils.hostDomain))
                    .setPort(BuildUtils.jabberPort)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .setUsernameAndPassword(BuildUtils.jabberEnvironmentPrefix + profileId, token)
                    .build()
                val newConnection = XMPPTCPConnection(config)
                connection = newConnection
                newConnection.addAsyncStanzaListener({ onMessage(it as Message) }, StanzaTypeFilter.MESSAGE)
                newConnection.connect().login()
            } catch (e: Exception) {
                AppLogger.printException(e)
            }
        }
    }

    fun disconnect() {
        executor.execute {
            connection?.disconnect()
            connection = null
        }
    }

    fun sendMessageRead(companionId: Long, threadId: Long, messageId: Long) {
        send(companionId, JabberMessageRead.createEvent(threadId))
    }

    fun sendMessageTyping(companionId: Long, threadId: Long, isTyping: Boolean) {
        send(companionId, ChatTypingEvent.createEvent(companionId, threadId, isTyping))
    }

    private fun send(companionId: Long, message: Message) {
        executor.execute {
            try {
                val current = connection?.takeIf { it.isAuthenticated } ?: return@execute
                message.to = JidCreate.entityBareFrom("${BuildUtils.jabberEnvironmentPrefix}$companionId@${BuildUtils.domainBareJid}")
                current.sendStanza(message)
            } catch (e: Exception) {
                AppLogger.printException(e)
            }
        }
    }

    private fun onMessage(message: Message) {
        val body = message.body ?: return
        val subject = message.subject ?: return
        JabberHelper().parseEvent(body.base64decode(), subject)
    }
}
