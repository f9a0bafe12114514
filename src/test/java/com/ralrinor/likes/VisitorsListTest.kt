package com.ralrinor.likes

import android.widget.TextView
import com.ralrinor.R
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
}
