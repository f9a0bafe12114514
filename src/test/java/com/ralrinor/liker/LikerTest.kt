package com.ralrinor.liker

import android.view.View
import android.widget.TextView
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.ralrinor.R
import com.ralrinor.model.LikerUser
import com.ralrinor.profile.ScreenTest
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.liker.LikerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

class LikerTest : ScreenTest() {

    @Test
    fun swipeDeck() {
        val me = signUp("Leo", "MALE")
        // Only people of 88 come to this deck
        call("POST", "profile/settings/filtering", me.accessToken, json("""{"minAge":88,"maxAge":88}"""))
        signIn(me)
        val main = startMain()
        val liker = tab(main, R.id.likerFragment, LikerFragment::class.java)
        val deck = liker.binding.sfLiker

        // Nobody yet: the tutorial shows the timer, a like to the right, a skip to the left; a tap closes each tip
        listOf(R.string.you_have_only_5_seconds_to_decide, R.string.swipe_right_to_flike, R.string.swipe_left_to_skip).forEach { tip ->
            val title = waitFor {
                // A device draws the screen again when a tip's window closes; here a frame is asked for
                main.window.decorView.requestLayout()
                ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(R.id.tvTitle) }
                    .firstOrNull { it.text == main.getString(tip) }
            }
            (title.parent as View).performClick()
        }
        waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertEquals(0, deck.adapter.count)

        // People come; a refresh deals the 20 most recently active
        val birth = LocalDate.now().minusYears(88).minusDays(1).toString()
        val people = (1..25).map { signUp("Deck$it", dateOfBirth = birth) }.reversed()
        liker.binding.ivRefreshLike.performClick()
        waitUntil { deck.adapter.count == 20 }
        assertEquals(people.take(20).map { it.id }, deck.ids())
        // Right likes, and the person sees it; left skips
        (0..13).forEach { index ->
            waitUntil { deck.ids().firstOrNull() == people[index].id && deck.selectedView != null }
            drag(deck.selectedView, if (index % 2 == 0) deck.width.toFloat() else -deck.width.toFloat())
        }
        waitUntil { ids(call("GET", "relations/likes?direction=RECEIVED&type=PROFILE&page=0", people[0].accessToken)).contains(me.id) }
        // Low on cards, the deck gets the 5 people not dealt yet, each once
        waitUntil { deck.adapter.count == 11 }
        assertEquals(people.drop(14).map { it.id }, deck.ids())

        // The timer skips the top card after 5 seconds
        assertTrue(liker.binding.timerView.isShown)
        waitUntil(15) { deck.ids().firstOrNull() == people[15].id }

        // A quick message goes to the person on top; typing stops the timer
        liker.binding.etChat.clearFocus()
        liker.binding.etChat.requestFocus()
        assertFalse(liker.binding.timerView.isShown)
        liker.binding.etChat.setText("Hi there")
        liker.binding.btSendMessage.performClick()
        waitUntil {
            call("GET", "messages/inbox?page=0", people[15].accessToken)["list"].asJsonArray.any {
                it.asJsonObject["lastMessage"].asJsonObject["data"].asString == "Hi there"
            }
        }

        // A tap opens the profile
        drag(deck.selectedView, 0f)
        val profile = launch<ViewerProfileActivity>(shadowOf(main).nextStartedActivity)
        assertEquals(people[15].id, profile.current360User!!.profileId)
    }

    private fun SwipeFlingAdapterView.ids() = (0 until adapter.count).map { (adapter.getItem(it) as LikerUser).userId!!.toLong() }
}
