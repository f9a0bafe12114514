/*
 * Runs a one-to-one chat screen end to end. Users are made mutual likes, messages are sent through
 * the server, and the screen opened with `openChat` is checked through its views, its message list
 * and what the companion's phone records. Failures are injected by adding request names to
 * `failing` and are cleared before the next step. Every check polls with `waitUntil`, because
 * updates arrive asynchronously. `tick` reads the last row's status icon as a number, and `pull`
 * fakes a downward swipe on the `SwipeRefreshLayout` and then calls its refresh listener by
 * reflection, because no frames are drawn in the test.
 */
package com.ralrinor.chats

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.model.events.ChatTypingEvent
import com.ralrinor.notification.MessagesEventBroadcast
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit

/** J17: a conversation between two people who liked each other. */
class ConversationTest : ChatScreensTest() {

    @Test
    fun conversationSendsReceivesAndShowsTyping() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        likeEachOther(anna, bob)
        send(bob, anna, "Hi Anna")
        // The companion's phone keeps the events it hears as strings that begin with the event
        // type, which the checks below filter on.
        val bobPhone = phone(bob)
        val chat = openChat(anna, bob, "Bohdan")
        waitUntil { chat.findViewById<TextView>(R.id.tvInput)?.text == "Hi Anna" }
        // Mutual likes leave the companion's message unblurred, unlike the closed chats of the
        // paid-chat tests.
        assertFalse(isBlurred(chat.findViewById(R.id.tvInput)))
        assertTrue(chat.findViewById<TextView>(R.id.tvUserName).text.startsWith("Bohdan, "))
        assertEquals("From Kyiv, Ukraine", chat.findViewById<TextView>(R.id.tvUserDetail).text)

        val input = chat.findViewById<EditText>(R.id.etOut)
        // Text containing a URL is not sent: the screen shows the `contains_url` alert instead,
        // and the next text is sent normally.
        input.setText("see http://example.org")
        chat.findViewById<View>(R.id.btSend).performClick()
        assertEquals(chat.getString(R.string.contains_url), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        input.setText("Hello Bohdan")
        chat.findViewById<View>(R.id.btSend).performClick()
        // The sent text reaches the companion's phone as a NEW_MESSAGE event whose JSON carries it
        // as `messageData`.
        waitUntil { bobPhone.events.any { it.startsWith("NEW_MESSAGE") && "\"messageData\":\"Hello Bohdan\"" in it } }
        // The screen keeps the received and the sent message in order.
        assertEquals(listOf("Hi Anna", "Hello Bohdan"), messages(chat).map { it.data })

        // Bob types in another thread first: only his typing in this chat shows.
        val threadId = call("GET", "messages/conversation?companionId=${anna.id}", bob.accessToken)["threadId"].asLong
        val indicator = chat.findViewById<View>(R.id.sendingIndicator)
        // The indicator's offset while hidden; it shows by moving to a translation of 0.
        val hidden = indicator.translationY
        val typing = mutableListOf<Long?>()
        // This receiver records every typing event, so the test knows the event for the other
        // thread has arrived before checking that it changed nothing.
        MessagesEventBroadcast().apply { onMessageTyping = { typing += it.chatId } }.registerReceiver(app)
        // `threadId + 1000` is only some thread id other than this chat's.
        bobPhone.send(anna.id, ChatTypingEvent.createEvent(anna.id, threadId + 1000, true))
        waitUntil { typing.isNotEmpty() }
        // Idles the main looper for a second, so any movement the wrong-thread event set off would
        // have finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(hidden, indicator.translationY)
        bobPhone.send(anna.id, ChatTypingEvent.createEvent(anna.id, threadId, true))
        waitUntil { indicator.translationY == 0f }

        // Counts the companion's events so far, so only the read receipts that follow this message
        // are counted.
        val heard = bobPhone.events.size
        send(bob, anna, "How are you?")
        waitUntil { messages(chat).map { it.data } == listOf("Hi Anna", "Hello Bohdan", "How are you?") }
        // The open chat reads it: the server holds it read, and Bob's phone hears so from the server and from Anna's.
        waitUntil { bobPhone.events.drop(heard).count { it.startsWith("READ_RECEIPT {\"threadId\":$threadId") } >= 2 }
        val held = call("GET", "messages/conversation?companionId=${anna.id}", bob.accessToken)["list"].asJsonArray
        // The server holds the last message in state 3, the read state that `tick` shows as two
        // white ticks.
        assertEquals(3, held.last().asJsonObject["state"].asInt)

        chat.findViewById<View>(R.id.ivUser).performClick()
        val profile = shadowOf(chat).nextStartedActivity
        // Tapping the companion's picture opens their profile viewer.
        assertEquals(ViewerProfileActivity::class.java.name, profile.component?.className)
    }

    @Test
    fun stickerFromTheDialogAndImageFromTheGalleryAreSent() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        likeEachOther(anna, bob)
        send(bob, anna, "Hi Anna")
        // The media permission is granted beforehand, so picking from the gallery asks for
        // nothing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        letCallsFail(asLostConnection = true)
        val chat = openChat(anna, bob, "Bohdan")
        waitUntil { chat.findViewById<View>(R.id.ivEmoji).isEnabled }
        // What the server holds, as Anna's account reads it (Bob reading would mark her messages read).
        val held = { call("GET", "messages/conversation?companionId=${bob.id}", anna.accessToken)["list"].asJsonArray.map { it.asJsonObject } }

        chat.findViewById<View>(R.id.ivEmoji).performClick()
        val stickers = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rvStickers) }
        // More than one sticker must be laid out, so that the child at index 1 exists.
        waitUntil { (stickers()?.childCount ?: 0) > 1 }
        stickers()!!.getChildAt(1).performClick()
        // The server stores the sticker as a message of type "gift".
        waitUntil { held().last()["type"].asString == "gift" }
        assertEquals("gift", messages(chat).last().type)

        // The dialog's neutral button leads to the gallery: the next activity started for a result
        // must be an `ACTION_PICK`. The photo's content URI is given PNG bytes, so the app can
        // read it when the result comes back.
        fun pickPhoto(id: Int) {
            chat.findViewById<View>(R.id.ivImage).performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            waitUntil { shadowOf(chat).peekNextStartedActivityForResult() != null }
            val pick = shadowOf(chat).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            val photo = Uri.parse("content://media/external/images/media/$id")
            shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(PNG))
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        }
        // A photo that can't be sent is taken back, and the user is told.
        failing += "POST messages/rich-message"
        // Separate ids give each pick its own content URI.
        pickPhoto(6)
        waitUntil { dialogMessage() == chat.getString(R.string.something_went_wrong) }
        // The failed image is taken off the list again, so the sticker is still the last message.
        assertEquals("gift", messages(chat).last().type)
        failing.clear()
        pickPhoto(7)
        waitUntil { held().last()["type"].asString == "image" }
        val list = chat.findViewById<RecyclerView>(R.id.rvChat)
        val progress = { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.findViewById<ProgressBar>(R.id.pbProgress) }
        // The row showed the upload up to its end, then hid the progress; the message is sent.
        waitUntil { progress()?.let { it.progress == 100 && !it.isShown } == true && tick(chat) == 1 }
        // The row shows the data the server stored for the image message.
        assertEquals(held().last()["data"].asString, messages(chat).last().data)
    }

    @Test
    fun sentMessageTicksGoSentDeliveredRead() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        likeEachOther(anna, bob)
        send(bob, anna, "Hi Anna")
        val chat = openChat(anna, bob, "Bohdan")
        waitUntil { messages(chat).isNotEmpty() }
        chat.findViewById<EditText>(R.id.etOut).setText("Hello Bohdan")
        chat.findViewById<View>(R.id.btSend).performClick()
        // Taken right after the tap: the message starts without a status (null), as the `states`
        // list expects.
        val sent = messages(chat).last()
        val states = mutableListOf(sent.status)
        // Waits for the tick to show each state and records the message's status at that moment,
        // so tick and status are checked to move together.
        fun next(state: Int) = waitUntil { tick(chat) == state }.also { states += sent.status }
        // Bob is offline: sent; his phone lists his chats: delivered; he opens the chat: read.
        next(1)
        // The companion listing his chats marks the message delivered.
        call("GET", "messages/inbox", bob.accessToken)
        next(2)
        // The companion opening the conversation marks it read.
        call("GET", "messages/conversation?companionId=${anna.id}", bob.accessToken)
        next(3)
        assertEquals(listOf(null, 1, 2, 3), states)
    }

    /** The state the last row's tick shows: 1 one black tick, 2 two black ticks, 3 two white ticks. */
    private fun tick(chat: Activity): Int {
        val list = chat.findViewById<RecyclerView>(R.id.rvChat)
        // Returns -1 while the last row has no laid-out holder, so `waitUntil` keeps polling.
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView ?: return -1
        val drawable = row.findViewById<ImageView>(R.id.ivStatus).drawable
        // Any drawable other than the two tick icons gives 0.
        return when (shadowOf(drawable).createdFromResId) {
            R.drawable.ic_baseline_done_24 -> 1
            R.drawable.ic_baseline_done_all_24 ->
                if ((drawable.colorFilter as PorterDuffColorFilter).color == Color.WHITE) 3 else 2
            else -> 0
        }
    }

    @Test
    fun pullingPagesBackToTheFirstMessageAndFailedCallsMadeAgain() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        likeEachOther(anna, bob)
        (1..25).forEach { send(bob, anna, "message $it") }
        letCallsFail(asLostConnection = true)
        // A chat that can't load: its spinner goes and its list shows; the sender stays off.
        failing += "GET messages/conversation"
        val lost = openChat(anna, bob, "Bohdan")
        waitUntil { (lost.shown as ChatConversationFragment).viewModel!!.conversationInfo().value is Source.Error }
        assertFalse(lost.findViewById<View>(R.id.dataLoadingIndicator).isShown)
        assertTrue(lost.findViewById<View>(R.id.rvChat).isShown)
        assertFalse(lost.findViewById<View>(R.id.etOut).isEnabled)
        // The failed screen is closed before `failing` is cleared, so the next screen loads fresh.
        close(lost)
        failing.clear()

        val chat = openChat(anna, bob, "Bohdan")
        waitUntil { messages(chat).size == 20 }
        assertEquals((6..25).map { "message $it" }, messages(chat).map { it.data })
        val refresh = chat.findViewById<SwipeRefreshLayout>(R.id.loadMore)
        // An older page that fails stops the pull's spinner, and the next pull gets that page.
        failing += "GET messages/conversation"
        pull(chat, refresh)
        // The failed older page still ends the refresh; the spinner would otherwise stay on.
        waitUntil { !refresh.isRefreshing }
        failing.clear()
        pull(chat, refresh)
        waitUntil { messages(chat).size == 25 }
        // The second pull adds messages 1 to 5 above the rest, in order.
        assertEquals((1..25).map { "message $it" }, messages(chat).map { it.data })
        waitUntil { !refresh.isRefreshing }
        // A short page was the last: pulling again asks nothing more.
        pull(chat, refresh)
        waitUntil { !refresh.isRefreshing }
        assertEquals((1..25).map { "message $it" }, messages(chat).map { it.data })

        // A message that can't be sent is taken back, and the user is told.
        failing += "POST messages/message"
        chat.findViewById<EditText>(R.id.etOut).setText("Hello Bohdan")
        chat.findViewById<View>(R.id.btSend).performClick()
        // The failed send shows the generic error dialog, and the list keeps only the 25 received
        // messages.
        waitUntil { dialogMessage() == chat.getString(R.string.something_went_wrong) }
        assertEquals((1..25).map { "message $it" }, messages(chat).map { it.data })
    }

    /** The user's finger pulls the list down from its top. */
    private fun pull(chat: Activity, refresh: SwipeRefreshLayout) {
        val list = chat.findViewById<RecyclerView>(R.id.rvChat)
        // The list must be at its top; otherwise the list would take the drag as a scroll and the
        // layout would not refresh.
        list.scrollToPosition(0)
        waitUntil { !list.canScrollVertically(-1) }
        val time = SystemClock.uptimeMillis()
        val x = refresh.width / 2f
        // One gesture that goes down and then moves ever lower, from y 10 to 800, so the drag
        // passes the distance that starts a refresh before the finger lifts.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f,
            MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 800f,
            MotionEvent.ACTION_UP to 800f).forEach { (action, y) ->
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Lifting past the trigger distance leaves the layout refreshing, which is checked before
        // the listener is called.
        assertTrue(refresh.isRefreshing)
        // No frame is drawn here, so the spinner's animation never ends to call the listener: it is called as that end does.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        (listener.apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
