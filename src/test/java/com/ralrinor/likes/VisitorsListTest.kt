package com.ralrinor.likes

import android.widget.TextView
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.profile.ScreenTest
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.connections.ConnectionsPageFragment
import com.ralrinor.ui.fragment.connections.page.visitors.VisitorsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

class VisitorsListTest : ScreenTest() {

    @Test
    fun visitors() {
        val me = signUp("Vera")
        val day = 24 * 60 * 60 * 1000L
        // Three people read my profile: three days ago, yesterday and today
        val visitors = try {
            listOf(3 * day, day, 0L).map { ago ->
                rest.clockOffsetMillis = -ago
                signUp("Visitor$ago").also { profile(it, me) }
            }
        } finally {
            rest.clockOffsetMillis = 0
        }
        signIn(me)
        val main = startMain()
        val connections = tab(main, R.id.connectionsFragment, ConnectionsPageFragment::class.java)
        connections.binding.connectionsPager.currentItem = 2
        val page = waitFor { connections.childFragmentManager.fragments.filterIsInstance<VisitorsListFragment>().firstOrNull() }

        // Paged to the empty page, newest first
        waitUntil { page.isLastPage }
        assertEquals(visitors.reversed().map { it.id }, page.adapterVisitors.data.map { it.profileId })
        val dates = (0..2).map { page.binding.rvVisitors.getChildAt(it).findViewById<TextView>(R.id.tvDate).text.toString() }
        assertTrue(dates[0].startsWith(main.getString(R.string.visited_you_today)))
        assertTrue(dates[1].startsWith(main.getString(R.string.visited_you_yesterday)))
        val earlier = SimpleDateFormat("MMM dd").format(Date(System.currentTimeMillis() - 3 * day))
        assertTrue(dates[2], dates[2].startsWith(main.getString(R.string.visited_you) + " " + earlier))

        // A tap opens the profile
        page.binding.rvVisitors.getChildAt(1).performClick()
        val profile = launch<ViewerProfileActivity>(shadowOf(main).nextStartedActivity)
        assertEquals(visitors[1].id, profile.current360User!!.profileId)
    }

    @Test
    fun failedPageIsAskedForAgainAndARecreatedListStartsOver() {
        val me = signUp("Vera")
        val visitors = (1..21).map { signUp("Visitor$it").also { profile(it, me) } }.reversed().map { it.id }
        signIn(me)
        letCallsFail(asLostConnection = true)
        val main = startMain()
        tab(main, R.id.connectionsFragment, ConnectionsPageFragment::class.java).binding.connectionsPager.currentItem = 2
        var page = visitorsPage()
        waitUntil { page.shown() == visitors.take(20) }

        // The next page fails: its loader goes, and scrolling to the end asks for that page again.
        val list = page.binding.rvVisitors
        failing += "GET relations/views"
        list.scrollToPosition(19)
        waitUntil { page.viewModel.visitors.value is Source.Error }
        assertEquals(20, list.adapter!!.itemCount)
        failing.clear()
        list.scrollToPosition(0)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.scrollToPosition(19)
        waitUntil { page.shown() == visitors }

        // A rotation gives the kept view model a new list, which pages again from the first page.
        // (Robolectric's recreate ends by focusing the new window, whose view root only comes with a
        // frame; frames wait for the clock here, so that last step throws once the activity is back.)
        runCatching { mainController.recreate() }.onFailure { if (it !is NullPointerException) throw it }
        page = visitorsPage()
        waitUntil { page.shown() == visitors.take(20) }
    }

    /** The visitors page that the main screen shows. */
    private fun visitorsPage() = waitFor {
        (mainController.get().shown as? ConnectionsPageFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<VisitorsListFragment>()?.firstOrNull()?.takeIf { it.isResumed }
    }

    private fun VisitorsListFragment.shown() = adapterVisitors.data.map { it.profileId }
}
