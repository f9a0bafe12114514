/*
 * Drives the connections tab of the main screen under Robolectric. Users are signed up and made to
 * message, like or visit one user through `call` and `send`, and then that user's main screen is
 * opened. Each check acts on a view and then polls with `waitUntil`, because the lists fill after
 * the action returns. `rowNames` maps every adapter row to the name it shows, so one helper checks
 * the chats, likes and visitors lists alike. The chats test is one long sequence, and each step
 * relies on the list state the step before it left.
 */
package com.ralrinor.chats

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.model.Visitor
import com.ralrinor.model.chats.Chat
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.like.LikeUser
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.fragment.connections.page.chats.ChatsListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** J15 and J16: the connections tab of the main screen and its chats page. */
class ConnectionsTest : ChatScreensTest() {

    @Test
    fun connectionsTabShowsPagesWithBadgesAndSearches() {
        // Two users write, one likes and one views the profile, so each of the three pages gets
        // exactly one kind of entry before the screen opens.
        val anna = signUp("Anna")
        send(signUp("Bohdan", "MALE"), anna, "Hi Anna")
        send(signUp("Carol"), anna, "Hello")
        call("POST", "relations/like", signUp("Dan", "MALE").accessToken, json("""{"targetProfileId":${anna.id}}"""))
        call("GET", "profile?profileId=${anna.id}", signUp("Eve").accessToken)
        val main = openMain(anna)
        main.findViewById<View>(R.id.connectionsFragment).performClick()
        // Newest chat first: the second writer heads the list, although the first writer sent
        // earlier.
        waitUntil { rowNames(main, R.id.rvChats) == listOf("Carol", "Bohdan") }
        val tabs = main.findViewById<TabLayout>(R.id.connectionsTabLayout)
        // `texts` yields each tab's label followed by its badge, so "2" counts the two unread
        // chats while Likes and Visitors each show 1.
        waitUntil { texts(tabs) == listOf("Chats", "2", "Likes", "1", "Visitors", "1") }

        val search = main.findViewById<EditText>(R.id.etSearch)
        // Upper-case "BO" still finds Bohdan, so the filter ignores case.
        search.setText("BO")
        waitUntil { rowNames(main, R.id.rvChats) == listOf("Bohdan") }
        tabs.getTabAt(1)!!.select()
        waitUntil { main.findViewById<RecyclerView>(R.id.rvLikes).isShown }
        // One search field serves every page and filters whichever page is shown; "da" keeps only
        // the liker.
        search.setText("da")
        waitUntil { rowNames(main, R.id.rvLikes) == listOf("Dan") }
        tabs.getTabAt(2)!!.select()
        search.setText("e")
        waitUntil { rowNames(main, R.id.rvVisitors) == listOf("Eve") }
        // The search is cleared before returning to the chats page; otherwise the old filter would
        // still hide rows there.
        search.setText("")
        tabs.getTabAt(0)!!.select()
        waitUntil { rowNames(main, R.id.rvChats) == listOf("Carol", "Bohdan") }
    }

    @Test
    fun chatsListPagesOpensDeletesAndDropsABlockedChat() {
        val anna = signUp("Anna")
        // Zero-padded names such as Friend01 keep the expected names easy to build in order with
        // the same format string.
        val friends = (1..21).map { signUp("Friend%02d".format(it)) }
        friends.forEach { send(it, anna, "hello from ${it.id}") }
        letCallsFail(asLostConnection = true)
        val main = openMain(anna)
        main.findViewById<View>(R.id.connectionsFragment).performClick()
        // Newest first: the last to write heads the list; a page holds 20, scrolling to its end loads the rest.
        val names = (21 downTo 1).map { "Friend%02d".format(it) }
        // The first page shows 20 rows, Friend21 down to Friend02; Friend01 waits for the next
        // page.
        waitUntil { rowNames(main, R.id.rvChats) == names.take(20) }
        val chats = main.findViewById<RecyclerView>(R.id.rvChats)
        waitUntil { chats.childCount > 0 }
        val first = chats.getChildAt(0)
        // `friends[20]` is Friend21, the last to write, so the top row's last message is its text.
        assertEquals("hello from ${friends[20].id}", first.findViewById<TextView>(R.id.tvLastMessage).text.toString().trim())
        assertEquals("1", first.findViewById<TextView>(R.id.tvUnread).text.toString())
        // A next page that fails is asked for again by the next scroll to the end.
        val page = main.shown!!.childFragmentManager.fragments.filterIsInstance<ChatsListFragment>().single()
        failing += "GET messages/inbox"
        // Position 19 is the last row of the first page, so scrolling there asks for the next
        // page, and that request fails here.
        chats.scrollToPosition(19)
        waitUntil { page.viewModel.moreChats.value is Source.Error }
        failing.clear()
        // Moving back to the top first makes the next scroll to 19 a fresh arrival at the end,
        // which asks for the page again.
        chats.scrollToPosition(0)
        waitUntil { chats.findViewHolderForAdapterPosition(0) != null }
        chats.scrollToPosition(19)
        // After the retry all 21 names show, Friend21 down to Friend01.
        waitUntil { rowNames(main, R.id.rvChats) == names }

        // Opening the first chat clears its unread count, here and on the tab, and starts the chat for a result.
        val tabs = main.findViewById<TabLayout>(R.id.connectionsTabLayout)
        // Likes and Visitors have no badge entry, because nothing is pending there for this user.
        waitUntil { texts(tabs) == listOf("Chats", "21", "Likes", "Visitors") }
        chats.scrollToPosition(0)
        waitUntil { chats.findViewHolderForAdapterPosition(0) != null }
        chats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // `nextStartedActivityForResult` takes the intent off the shadow's queue, so it is read
        // once and reused below.
        val started = shadowOf(main).nextStartedActivityForResult
        val companion = started.intent.getParcelableExtra<ChatCompanion>("CHAT_COMPANION")!!
        assertEquals(friends[20].id, companion.profileId)
        waitUntil { chats.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvUnread)?.isShown == false }
        // Opening one chat lowers the chats badge from 21 to 20.
        assertEquals(listOf("Chats", "20", "Likes", "Visitors"), texts(tabs))

        // The companion is reported from the chat; back on the list, the chat is gone.
        val chat = start(ChatActivity::class.java, started.intent)
        waitUntil { chat.findViewById<View>(R.id.btReportUser).isShown }
        chat.findViewById<View>(R.id.btReportUser).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bBlock) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bBlock).performClick()
        waitUntil { chat.isFinishing }
        // Hands the chat screen's result code and intent back to the main screen, as returning
        // from the chat would.
        shadowOf(main).receiveResult(started.intent, shadowOf(chat).resultCode, shadowOf(chat).resultIntent)
        // The reported chat (Friend21) leaves the list, and Friend20 heads it now.
        waitUntil { rowNames(main, R.id.rvChats) == names.drop(1) }
        // The test expects result code 121 from the chat screen after the block.
        assertEquals(121, shadowOf(chat).resultCode)

        // Deleting from the long-press menu removes the chat here and on the server.
        waitUntil { !chats.hasPendingAdapterUpdates() && !chats.isLayoutRequested }
        chats.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Delete Friend20", menu.menu.getItem(0).title)
        // Calls the popup's listener directly with its first item, as tapping that item would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        waitUntil { rowNames(main, R.id.rvChats) == names.drop(2) }
        // Reads the companions' names in the order the server's inbox lists them.
        val inbox = { call("GET", "messages/inbox", anna.accessToken)["list"].asJsonArray.map { it.asJsonObject["companion"].asJsonObject["name"].asString } }
        waitUntil { inbox() == names.drop(2) }

        // A new chat comes in on top and shifts the rows down: the long press still deletes the row pressed.
        send(signUp("Newcomer"), anna, "Hi")
        waitUntil { rowNames(main, R.id.rvChats) == listOf("Newcomer") + names.drop(2) }
        waitUntil { !chats.hasPendingAdapterUpdates() && !chats.isLayoutRequested }
        // With Newcomer at position 0, position 1 holds Friend19, the first of `names.drop(2)`.
        chats.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        val shifted = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Delete Friend19", shifted.menu.getItem(0).title)
        shadowOf(shifted).onMenuItemClickListener.onMenuItemClick(shifted.menu.getItem(0))
        waitUntil { rowNames(main, R.id.rvChats) == listOf("Newcomer") + names.drop(3) }
    }

    /** The names in the rows the list holds. */
    private fun rowNames(activity: Activity, listId: Int): List<String?> =
        (activity.findViewById<RecyclerView>(listId)?.adapter as? SingleHolderRVAdapter<*>)?.data.orEmpty().map {
            // A missing list or another adapter type gives an empty list, and an unknown row type
            // or a chat without a companion gives null, so the size still matches the rows.
            when (it) {
                is Chat -> it.chatCompanion?.name
                is LikeUser -> it.name
                is Visitor -> it.name
                else -> null
            }
        }
}
