package com.ralrinor.likes

import androidx.lifecycle.ViewModelProvider
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.model.like.LikeUser
import com.ralrinor.profile.ScreenTest
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.connections.ConnectionsPageFragment
import com.ralrinor.ui.fragment.connections.page.likes.LikesListFragment
import com.ralrinor.ui.fragment.connections.page.likes.LikesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LikesListTest : ScreenTest() {

    @Test
    fun likes() {
        val me = signUp("Lina")
        val myPhoto = profile(me)["profilePhotos"].asJsonArray[0].asJsonObject["id"].asLong
        val people = (1..21).map { index ->
            signUp("Liker$index").also {
                like(it, me)
                like(it, me, "PICTURE", myPhoto)
            }
        }
        people.forEach { like(me, it) }
        signIn(me)
        letCallsFail(asLostConnection = true)
        val main = startMain()
        val connections = tab(main, R.id.connectionsFragment, ConnectionsPageFragment::class.java)
        connections.binding.connectionsPager.currentItem = 1
        val page = waitFor(30) { connections.childFragmentManager.fragments.filterIsInstance<LikesListFragment>().firstOrNull()?.takeIf { it.isResumed } }

        // Liked me, I liked, photos: newest first, the next page once scrolled to the end
        with(page.binding) {
            listOf(btLikedMe, btILike, btPhotos).forEach { button ->
                button.performClick()
                waitUntil { page.shown().size == 20 }
                rvLikes.scrollToPosition(19)
                waitUntil { page.shown().size == 21 }
                assertEquals(people.reversed().map { it.id }, page.shown())
                rvLikes.scrollToPosition(0)
            }
            // Another filter chosen while the next page loads: only its own rows come, and all of them.
            btILike.performClick()
            waitUntil { page.shown().size == 20 && !rvLikes.isLayoutRequested }
            rvLikes.scrollBy(0, 100_000)
            btLikedMe.performClick()
            waitUntil { page.shown().size >= 20 }
            assertEquals(people.reversed().take(20).map { it.id }, page.shown())
            page.nextPage(people)

            // A next page that fails: its loader row goes, and scrolling to the end asks for it again.
            btILike.performClick()
            waitUntil { page.shown().size == 20 }
            failing += "GET relations/likes"
            rvLikes.scrollToPosition(19)
            waitUntil { ViewModelProvider(page)[LikesViewModel::class.java].users.value is Source.Error }
            assertEquals(20, rvLikes.adapter!!.itemCount)
            failing.clear()
            page.nextPage(people)
            // A tap opens the profile
            waitUntil { rvLikes.findViewHolderForAdapterPosition(0) != null }
            rvLikes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        val profile = launch<ViewerProfileActivity>(shadowOf(main).nextStartedActivity)
        assertEquals(people.last().id, profile.current360User!!.profileId)
    }

    /** Scrolls from the top to the end, waits for the last person there, and goes back to the top. */
    private fun LikesListFragment.nextPage(people: List<User>) = with(binding.rvLikes) {
        scrollToPosition(0)
        waitUntil { findViewHolderForAdapterPosition(0) != null }
        scrollToPosition(19)
        waitUntil { shown().size == 21 }
        assertEquals(people.reversed().map { it.id }, shown())
        scrollToPosition(0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun LikesListFragment.shown() = (binding.rvLikes.adapter as SingleHolderRVAdapter<LikeUser>).data.map { it.profileId }
}
