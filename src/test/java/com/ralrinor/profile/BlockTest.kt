/*
 * Blocks another user from a profile opened in people around and from a chat, using the app's real
 * screens. Every user signs up at the point that `startMain` later uses, so they appear around the
 * signed-in user. After each block, the test checks the block kind on the stub server and that the
 * lists no longer show the blocked person. `blockDialog` waits for the dialog inside a screen, and
 * `blockType` reads the block kind from page 0 of the server's block list.
 */
package com.ralrinor.profile

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.model.User360
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.dialog.block.BlockDialogFragment
import com.ralrinor.ui.fragment.around360.Users360Fragment
import com.ralrinor.ui.fragment.connections.ConnectionsPageFragment
import com.ralrinor.ui.fragment.connections.page.chats.ChatsListFragment
import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatConversationFragment
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BlockTest : ScreenTest() {

    @Test
    fun blockFromProfile() {
        // The same coordinates as `startMain` below, so Anna and Bob are near Rita.
        val me = signUp("Rita", latitude = 10.1, longitude = 20.1)
        val anna = signUp("Anna", latitude = 10.1, longitude = 20.1)
        val bob = signUp("Bob", "MALE", latitude = 10.1, longitude = 20.1)
        signIn(me)
        val main = startMain(10.1, 20.1)
        val around = waitFor { main.shown as? Users360Fragment }
        waitUntil { around.people().containsAll(listOf(anna.id, bob.id)) }
        // Taps Anna's row at her position in the adapter, since the order of people is not fixed.
        waitFor { around.binding.rvUsers360.findViewHolderForAdapterPosition(around.people().indexOf(anna.id)) }.itemView.performClick()
        // The intent the tap started is taken off the queue and started by hand, as Android would.
        val intent = shadowOf(main).nextStartedActivity
        val first = Robolectric.buildActivity(ViewerProfileActivity::class.java, intent).setup().visible()
        waitUntil { profileScreen(first.get())?.view != null }
        profileScreen(first.get())!!.binding.includeReport.btReportUser.performClick()
        blockDialog(profileScreen(first.get())!!)
        // Restored by the system with the dialog open, the screen comes back with it; Back closes it
        val state = Bundle().also { first.pause().stop().saveInstanceState(it).destroy() }
        // Rebuilt from the same intent and the saved bundle.
        val profile = Robolectric.buildActivity(ViewerProfileActivity::class.java, intent).setup(state).visible().get()
        waitUntil { profileScreen(profile)?.view != null }
        blockDialog(profileScreen(profile)!!).requireDialog().onBackPressed()
        // Waits until the dialog fragment is gone from the child fragments.
        waitUntil { profileScreen(profile)!!.childFragmentManager.fragments.none { it is BlockDialogFragment } }

        profileScreen(profile)!!.binding.includeReport.btReportUser.performClick()
        val dialog = blockDialog(profileScreen(profile)!!).requireView()
        // A reason alone sends nothing; Block does
        dialog.findViewById<View>(R.id.ctvFake).performClick()
        // Runs all pending main-thread work, so a request started by the tap would already show
        // the loading bar.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.pbLoading).visibility)
        dialog.findViewById<View>(R.id.bBlock).performClick()
        // A successful block finishes the profile screen.
        waitUntil { profile.isFinishing }
        // The reason chosen with `ctvFake` is stored as the block kind.
        assertEquals("FAKE", blockType(me, anna))

        // Opened again, people around has her no more
        main.finish()
        val again = waitFor { startMain(10.1, 20.1).shown as? Users360Fragment }
        // Waits for Bob first, so the list is loaded before checking that he is the only one.
        waitUntil { again.people().contains(bob.id) }
        assertEquals(listOf(bob.id), again.people())
    }

    @Test
    fun blockFromChat() {
        val me = signUp("Sara", latitude = 10.2, longitude = 20.2)
        val anna = signUp("Anna", latitude = 10.2, longitude = 20.2)
        // The message gives Sara a chat with Anna.
        write(anna, me, "Hi Sara")
        signIn(me)
        val main = startMain(10.2, 20.2)
        val connections = tab(main, R.id.connectionsFragment, ConnectionsPageFragment::class.java)
        val chats = waitFor { connections.childFragmentManager.fragments.filterIsInstance<ChatsListFragment>().firstOrNull() }
        waitUntil { chats.adapterChats.data.any { it.chatCompanion?.profileId == anna.id } }
        // Position 0, because Anna's is the only chat.
        waitFor { chats.binding.rvChats.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The chat is started for a result, so the request is kept for handing the result back
        // below.
        val request = shadowOf(main).nextStartedActivityForResult
        val chat = launch<ChatActivity>(request.intent)
        val conversation = waitFor { chat.shown as? ChatConversationFragment }
        // Her profile, opened from the chat, has no chat or report of its own
        conversation.binding.ivUser.performClick()
        val fromChat = launch<ViewerProfileActivity>(shadowOf(chat).nextStartedActivity)
        waitUntil { profileScreen(fromChat)?.view != null }
        with(profileScreen(fromChat)!!.binding) {
            assertFalse(includeReport.root.isShown || messageSender.isShown)
        }
        fromChat.finish()

        conversation.binding.includeReport.btReportUser.performClick()
        // No reason is chosen, which gives the kind checked below.
        blockDialog(conversation).requireView().findViewById<android.view.View>(R.id.bBlock).performClick()
        waitUntil { chat.isFinishing }
        assertEquals("GENERAL", blockType(me, anna))
        // The chat's result is handed to the main screen by hand, after which the chat list drops
        // Anna.
        shadowOf(main).receiveResult(request.intent, shadowOf(chat).resultCode, shadowOf(chat).resultIntent)
        waitUntil { chats.adapterChats.data.none { it.chatCompanion?.profileId == anna.id } }
        // The server's inbox leaves her out too.
        assertFalse(ids(call("GET", "messages/inbox?page=0", me.accessToken)).contains(anna.id))
    }

    private fun blockDialog(screen: Fragment) =
        waitFor { screen.childFragmentManager.fragments.filterIsInstance<BlockDialogFragment>().firstOrNull()?.takeIf { it.view != null } }

    /**
     * `first` throws if the other user is not on page 0 of the block list.
     */
    private fun blockType(me: User, other: User) = call("GET", "relations/blocks?page=0", me.accessToken)["list"].asJsonArray
        .map { it.asJsonObject }.first { it["profileId"].asLong == other.id }["data"].asJsonObject["blockType"].asString

    @Suppress("UNCHECKED_CAST")
    private fun Users360Fragment.people() =
        (binding.rvUsers360.adapter as SingleHolderRVAdapter<User360>).data.map { it.profileId }
}
