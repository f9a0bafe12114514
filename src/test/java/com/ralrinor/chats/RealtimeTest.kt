/*
 * Covers events that reach the app while it runs. XMPP messages from `StubServers` update the
 * chats and visitors lists. New-message and profile-view events show overlays in the window
 * manager, and push data handed to the Firebase messaging service gives the same overlay.
 * `overlays` reads `OverlayNotificationView` instances from the shadow window manager, and `chats`
 * reads the chats list's rows as `Chat`. The XMPP test also checks that the connection follows the
 * screens: offline once the main screen closes, online again when a chat screen opens.
 */
package com.ralrinor.chats

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.ralrinor.R
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.model.Visitor
import com.ralrinor.model.chats.Chat
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.notification.fcm.MyFirebaseMessagingService
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.VisitorsOverlayActivity
import com.ralrinor.ui.customview.overlay.OverlayNotificationView
import com.ralrinor.ui.customview.overlay.OverlayViewerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServers

/** J35 to J38: realtime events over XMPP and push, and the overlays they show. */
class RealtimeTest : ChatScreensTest() {

    @Test
    fun xmppFollowsTheScreensAndCarriesEventsToTheLists() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        val main = openMain(anna)
        main.findViewById<View>(R.id.connectionsFragment).performClick()
        // The empty view shows first, so the list has loaded before any message arrives and the
        // message must come in live.
        waitUntil { main.findViewById<View>(R.id.tvEmptyChats)?.isShown == true }
        send(bob, anna, "Hi Anna")
        waitUntil { chats(main).map { it.chatCompanion?.name to it.lastMessage?.data } == listOf("Bohdan" to "Hi Anna") }
        assertEquals(1, chats(main).single().unreadCount)
        // The chat the message added has its thread, so the next message updates it.
        send(bob, anna, "How are you?")
        waitUntil { chats(main).any { it.lastMessage?.data == "How are you?" } }
        // The second message updates the same row rather than adding one, and raises its unread
        // count to 2.
        assertEquals(listOf("Bohdan" to "How are you?"), chats(main).map { it.chatCompanion?.name to it.lastMessage?.data })
        assertEquals(2, chats(main).single().unreadCount)

        main.findViewById<TabLayout>(R.id.connectionsTabLayout).getTabAt(2)!!.select()
        // Re-reads the adapter's data on each call, so each poll sees the latest rows.
        val visitors = { (main.findViewById<RecyclerView>(R.id.rvVisitors).adapter as SingleHolderRVAdapter<*>).data }
        waitUntil { main.findViewById<RecyclerView>(R.id.rvVisitors)?.isShown == true }
        call("GET", "profile?profileId=${anna.id}", bob.accessToken)
        // The profile view arrives as an event and puts the viewer on the visitors list.
        waitUntil { visitors().map { (it as Visitor).name } == listOf("Bohdan") }

        // The main screen ends: offline; a chat screen coming to the front connects again.
        close(main)
        waitUntil { !StubServers.xmpp.isOnline(anna.id) }
        // The ended screen's view models keep no receiver of the app's events.
        assertEquals(emptyList<Any>(), shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction("xmpp.message.handle") }.map { it.broadcastReceiver })
        openChat(anna, bob, "Bohdan")
        // Checked without waiting, so the chat screen connects as it starts.
        assertTrue(StubServers.xmpp.isOnline(anna.id))
    }

    @Test
    fun newMessageOverlayPlaysItsSoundAndOpensTheChat() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        val players = mutableListOf<ShadowMediaPlayer>()
        // Each media source is given a duration of 1000 ms and no preparation delay, so the sound
        // can play through to its end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Collects the shadow of every player the app creates, so the sound's player can be found
        // by its data source.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val main = openMain(anna)
        send(bob, anna, "Hi Anna")
        waitUntil { overlays(main).isNotEmpty() }
        val overlay = overlays(main).single()
        assertEquals(listOf("Bohdan", "Hi Anna"), texts(overlay))
        // The raw chat sound as a data source, built the same way so it compares equal to the
        // player's source.
        val sound = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.chat_sound}"))
        assertTrue(players.any { it.dataSource == sound && it.state == ShadowMediaPlayer.State.STARTED })
        // Played to its end, the sound's player is released
        waitUntil(5) { players.first { it.dataSource == sound }.state == ShadowMediaPlayer.State.END }

        overlay.performClick()
        // Tapping the overlay opens the chat with the sender as companion.
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(bob.id, chat.getParcelableExtra<ChatCompanion>("CHAT_COMPANION")?.profileId)
    }

    @Test
    fun profileViewedOverlayOpensTheVisitorsWithAChat() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        val main = openMain(anna)
        call("GET", "profile?profileId=${anna.id}", bob.accessToken)
        // `OverlayViewerView.firstViewer` is polled until it holds the view event for this viewer.
        waitUntil { OverlayViewerView.firstViewer?.profileEvent?.profileId == bob.id }
        val viewer = OverlayViewerView.firstViewer!!
        assertTrue(viewer.isShown)
        val time = SystemClock.uptimeMillis()
        // A down and an up at one point, 50 ms apart, act as a tap on the viewer view.
        viewer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        viewer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VisitorsOverlayActivity::class.java.name, intent.component?.className)
        // The intent carries the view events; here that is the single event for this viewer.
        assertEquals(listOf(bob.id), intent.getParcelableArrayListExtra<ViewProfileEvent>("VIEWER_PROFILE_KEY")?.map { it.profileId })

        val visitors = start(VisitorsOverlayActivity::class.java, intent)
        waitUntil { visitors.findViewById<TextView>(R.id.tvName)?.text?.startsWith("Bohdan, ") == true }
        visitors.findViewById<View>(R.id.ivAllVisitors).performClick()
        // The all-visitors button loads the visitors list with this viewer.
        waitUntil { (visitors.findViewById<RecyclerView>(R.id.rvVisitors)?.adapter as? SingleHolderRVAdapter<*>)?.data?.map { (it as Visitor).name } == listOf("Bohdan") }
    }

    @Test
    fun pushShowsTheMessageLikeXmppWithBlurDefaultingToOn() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        // `send` returns the server's message, whose id and thread id the push data repeats.
        val message = send(bob, anna, "Hi by push")
        val main = openMain(anna)
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val data = mapOf(
            "message_id" to message["id"].asString, "from_id" to "${bob.id}", "to_id" to "${anna.id}",
            "name" to "Bohdan", "type" to "text", "payload" to "Hi by push", "thread_id" to message["threadId"].asString
        )
        service.onMessageReceived(RemoteMessage.Builder("${anna.id}@push").setData(data).build())
        waitUntil { overlays(main).isNotEmpty() }
        assertEquals(listOf("Bohdan", "Hi by push"), texts(overlays(main).last()))
        // The data has no blur key, and the text shows blurred.
        assertTrue(isBlurred(overlays(main).last().findViewById(R.id.tvText)))
        service.onMessageReceived(RemoteMessage.Builder("${anna.id}@push").setData(data + ("blur" to "false")).build())
        // The same message with blur "false" replaces the text in the one overlay instead of
        // adding a second overlay.
        waitUntil { overlays(main).size == 1 && !isBlurred(overlays(main).last().findViewById(R.id.tvText)) }
    }

    private fun chats(main: Activity) =
        (main.findViewById<RecyclerView>(R.id.rvChats).adapter as SingleHolderRVAdapter<*>).data.map { it as Chat }

    private fun overlays(activity: Activity) =
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.filterIsInstance<OverlayNotificationView>()
}
