package com.ralrinor.likes

import com.ralrinor.R
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.model.like.LikeUser
import com.ralrinor.profile.ScreenTest
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.connections.ConnectionsPageFragment
import com.ralrinor.ui.fragment.connections.page.likes.LikesListFragment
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
            // A tap opens the profile
            waitUntil { rvLikes.findViewHolderForAdapterPosition(0) != null }
            rvLikes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        val profile = launch<ViewerProfileActivity>(shadowOf(main).nextStartedActivity)
        assertEquals(people.last().id, profile.current360User!!.profileId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun LikesListFragment.shown() = (binding.rvLikes.adapter as SingleHolderRVAdapter<LikeUser>).data.map { it.profileId }
}
