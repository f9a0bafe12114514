package com.ralrinor.chats

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.notification.jabber.JabberClientV2
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.customview.overlay.OverlayNotificationView
import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatConversationAdapter
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.junit.After
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.StubServers
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Two or more people chatting: the app holds one of them, the others use the servers from their phones. */
abstract class ChatScreensTest : AppTest() {

    /** Another person's phone, online on the chat server; events holds "SUBJECT json" as received. */
    class Phone(user: User) {
        val events = CopyOnWriteArrayList<String>()
        private val connection = XMPPTCPConnection(
            XMPPTCPConnectionConfiguration.builder().setXmppDomain("messenger.example")
                .setHostAddress(InetAddress.getLoopbackAddress()).setPort(StubServers.xmpp.port)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user.id.toString(), user.accessToken).build()
        ).apply {
            addAsyncStanzaListener({
                val message = it as Message
                events += "${message.subject} ${String(Base64.getMimeDecoder().decode(message.body))}"
            }, StanzaTypeFilter.MESSAGE)
            connect().login()
        }

        fun send(toId: Long, message: Message) {
            message.to = JidCreate.entityBareFrom("$toId@messenger.example")
            connection.sendStanza(message)
        }

        fun close() = connection.disconnect()
    }

    private val controllers = mutableListOf<ActivityController<*>>()
    private val phones = mutableListOf<Phone>()

    /** Overlays still shown are closed too: the app keeps the last one for the next screen to replace. */
    @After
    fun closeScreens() {
        controllers.reversed().forEach { controller ->
            runCatching {
                Shadow.extract<ShadowWindowManagerImpl>(controller.get().windowManager).views
                    .filterIsInstance<OverlayNotificationView>().forEach { it.removeView() }
                controller.pause().stop().destroy()
            }
        }
        phones.forEach { runCatching { it.close() } }
        JabberClientV2.disconnect()
    }

    protected fun phone(user: User) = Phone(user).also { phones += it }

    protected fun send(from: User, to: User, text: String) =
        call("POST", "messages/message", from.accessToken, json("""{"toId":${to.id},"data":"$text","type":"text"}"""))

    protected fun likeEachOther(first: User, second: User) {
        call("POST", "relations/like", first.accessToken, json("""{"targetProfileId":${second.id}}"""))
        call("POST", "relations/like", second.accessToken, json("""{"targetProfileId":${first.id}}"""))
    }

    /** What the billing backend is told after a purchase of that product. */
    protected fun buy(user: User, sku: String) = call(
        "POST", "purchases/validate", user.accessToken,
        json("""{"sku":"$sku","purchaseToken":"${UUID.randomUUID()}","billingSystem":"GOOGLE_PLAY"}""")
    )

    protected fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activityClass, intent).also { controllers += it }.setup().visible().get()

    /** The screen ends, as when the user leaves it. */
    protected fun close(activity: Activity) {
        val controller = controllers.first { it.get() === activity }
        controllers -= controller
        controller.pause().stop().destroy()
    }

    /** The user's main screen, with the location granted and on; waits until it is online on the chat server. */
    protected fun openMain(user: User): MainActivity {
        signIn(user)
        grantLocation()
        return start(MainActivity::class.java).also { waitUntil { StubServers.xmpp.isOnline(user.id) } }
    }

    /** The chat with the companion, as ChatActivity.show opens it. */
    protected fun openChat(user: User, companion: User, name: String): ChatActivity {
        signIn(user)
        val intent = Intent(app, ChatActivity::class.java).putExtra("CHAT_COMPANION", ChatCompanion(companion.id, name, null))
        return start(ChatActivity::class.java, intent).also { waitUntil { StubServers.xmpp.isOnline(user.id) } }
    }

    protected fun messages(chat: Activity): List<ChatMessage> =
        (chat.findViewById<RecyclerView>(R.id.rvChat).adapter as ChatConversationAdapter).data.filterIsInstance<ChatMessage>()

    /** The texts shown under the view, in layout order. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    protected fun isBlurred(view: TextView) = view.paint.maskFilter != null
}
