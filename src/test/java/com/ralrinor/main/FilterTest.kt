/*
 * Drives the main screen's sorting, filter, screening and discover screens and checks both what
 * they show and what the server then stores. Each test signs up people, signs in as one user with
 * every tutorial marked seen, opens the main screen at Kyiv and waits for the list. openFilter
 * taps the filter button, waits for FilterPagerFragment and hands on to openPage, which turns the
 * pager and waits for that page's view. closeFilter has to run before the list is read again,
 * since names looks for rvUsers360 in whatever fragment the activity shows. The second test uses
 * the failing set to make chosen server calls fail.
 */
package com.ralrinor.main

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.jaygoo.widget.RangeSeekBar
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.fragment.around360.User360Adapter
import com.ralrinor.ui.fragment.around360.Users360Fragment
import com.ralrinor.ui.fragment.around360.Users360ViewModel
import com.ralrinor.ui.fragment.around360.filter.FilterPagerFragment
import com.ralrinor.ui.fragment.around360.filter.pages.FilterByFragment
import com.ralrinor.ui.fragment.around360.filter.pages.FilterDiscoverFragment
import com.ralrinor.ui.fragment.around360.filter.pages.FilterScreeningFragment
import com.ralrinor.ui.fragment.around360.sorting.SortingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.shadows.ShadowAlertDialog

class FilterTest : MainScreens() {

    @Test
    fun sortingFilterScreeningAndDiscoverAreSavedAndReloadTheList() {
        val me = signUp("Max", gender = "MALE")
        val anna = signUp("Anna", dateOfBirth = "1995-05-20")
        signUp("Olha", dateOfBirth = "1950-05-20")
        signUp("Ira", dateOfBirth = "2004-05-20")
        signUp("Lesia", latitude = LVIV.first, longitude = LVIV.second)
        signIn(me)
        tutorialsSeen()
        val activity = openMain().get()
        // Lesia is missing because she signed up at Lviv, while openMain puts the device at Kyiv
        // by default.
        waitUntil { names(activity) == setOf("Anna", "Olha", "Ira") }
        val navigation = activity.findViewById<View>(R.id.bottomNavigationView)

        // Sorting opens over the list without the bottom navigation and closes back to it.
        activity.findViewById<View>(R.id.ivSorting).performClick()
        // The hidden bottom navigation is checked along with the shown fragment, so the wait needs
        // the sorting screen and the hidden bar together.
        waitUntil { activity.shown is SortingFragment && navigation.visibility == View.GONE }
        activity.shown!!.requireView().findViewById<View>(R.id.ivCloseSorting).performClick()
        waitUntil { activity.shown is Users360Fragment && navigation.visibility == View.VISIBLE }

        // The age range comes as 18-120 and shows as 18-70+; its upper end left there goes back as 120.
        val filterBy = openFilter(activity, 0)
        val ages = filterBy.findViewById<TextView>(R.id.tvAgeRange)
        // A wait, not an assertion: the range comes from the server after the page opens, and a
        // stored 18-120 shows as 18-70+.
        waitUntil { ages.text.toString() == "18-70+" }
        assertEquals("50 miles", filterBy.findViewById<TextView>(R.id.tvDiscoverRange).text.toString())
        filterBy.findViewById<RangeSeekBar>(R.id.sbAgeRange).setProgress(25, 71)
        assertEquals("25-70+", ages.text.toString())
        // Screening: only people of 18-28 may reach me.
        val screening = openPage(activity, 1)
        waitUntil { screening.findViewById<TextView>(R.id.tvAgeRange).text.toString() == "18-70+" }
        screening.findViewById<RangeSeekBar>(R.id.sbAgeRange).setProgress(18, 28)
        closeFilter(activity)
        // With the minimum now 25, Ira, the youngest, drops out; Olha stays because the upper end
        // went back as 120 rather than 70.
        waitUntil { names(activity) == setOf("Anna", "Olha") }
        val filter = call("GET", "profile/settings/filtering", me.accessToken)
        assertEquals(listOf(25, 120), listOf(filter["minAge"].asInt, filter["maxAge"].asInt))
        val screened = call("GET", "profile/settings/screening", me.accessToken)
        assertEquals(listOf(18, 28), listOf(screened["minAge"].asInt, screened["maxAge"].asInt))
        // Screening is checked from the other side: Anna, older than 28, no longer finds me among
        // the people at Kyiv.
        assertTrue(me.id !in people(call("GET", "360/people?latitude=${KYIV.first}&longitude=${KYIV.second}&page=0", anna.accessToken)))

        // Discover: a city typed in joins the history as the chosen one, and the list moves there.
        val discover = openFilter(activity, 2)
        val field = discover.findViewById<AutoCompleteTextView>(R.id.etLocationDistrict)
        // "Lvi" has to narrow the geocoder to a single suggestion, since pickOnlySuggestion waits
        // for exactly one.
        pickOnlySuggestion(field, "Lvi")
        closeFilter(activity)
        waitUntil { names(activity) == setOf("Lesia") }

        // Kyiv picked again from the history brings its people back.
        val history = openFilter(activity, 2).findViewById<RecyclerView>(R.id.rvDiscover)
        waitUntil { history.childCount == 2 }
        assertEquals(listOf("Kyiv, Ukraine", "Lviv, Ukraine"),
            (0..1).map { history.getChildAt(it).findViewById<TextView>(R.id.tvLocationName).text.toString() })
        history.getChildAt(0).performClick()
        // The wait makes sure the tapped row is shown as chosen before the filter closes.
        waitUntil { history.getChildAt(0).findViewById<View>(R.id.ivApply).visibility == View.VISIBLE }
        closeFilter(activity)
        // Back at Kyiv the 25-120 age filter still holds, so Ira stays out.
        waitUntil { names(activity) == setOf("Anna", "Olha") }
    }

    @Test
    fun aFilterThatFailsToLoadLeavesItsControlsAndAnAppliedOneCanBeTakenBack() {
        val me = signUp("Max", gender = "MALE")
        signUp("Anna", dateOfBirth = "1995-05-20")
        signUp("Ira", dateOfBirth = "2004-05-20")
        signIn(me)
        tutorialsSeen()
        // From here, any server call that matches an entry in failing fails.
        letCallsFail()
        val controller = openMain()
        val activity = controller.get()
        waitUntil { names(activity) == setOf("Anna", "Ira") }

        // The server fails to give the filter: the error shows over the page's controls, not a spinner.
        failing += "GET profile/settings/filtering"
        val failed = openFilter(activity, 0)
        waitUntil { dialogMessage() == app.getString(R.string.something_went_wrong) }
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.mainContent).visibility)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.dataLoadingIndicator).visibility)
        // The alert is dismissed and failing cleared before the filter closes, so neither carries
        // into the next part.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        failing.clear()
        closeFilter(activity)

        // The filter open, I leave the app with ages 25-70+, then with 18-70+ again: each is
        // applied. Closed, the list holds the people of the last one, once.
        val filterBy = openFilter(activity, 0)
        val ages = filterBy.findViewById<TextView>(R.id.tvAgeRange)
        waitUntil { ages.text.toString() == "18-70+" }
        // Sets the lower end, pauses and resumes the activity as a leave and a return, then waits
        // until the server holds the new minimum; the filter stays open throughout.
        fun leaveWithAges(from: Int) {
            filterBy.findViewById<RangeSeekBar>(R.id.sbAgeRange).setProgress(from, 71)
            controller.pause().resume()
            waitUntil { call("GET", "profile/settings/filtering", me.accessToken)["minAge"].asInt == from }
        }
        leaveWithAges(25)
        leaveWithAges(18)
        // The list of the last one came while the app was away.
        waitUntil { activity.getViewModel<Users360ViewModel>().getUser360Info().value is Source.Success }
        closeFilter(activity)
        waitUntil { activity.shown!!.isResumed }
        // A sorted list rather than a set, so a person shown twice fails the check.
        assertEquals(listOf("Anna", "Ira"), (peopleList(activity)!!.adapter as User360Adapter).data.mapNotNull { it.firstName }.sorted())
    }

    /**
     * Null while there is no list or adapter yet, so the waits that compare it simply keep
     * waiting.
     */
    private fun names(activity: MainActivity) =
        (peopleList(activity)?.adapter as? User360Adapter)?.data?.map { it.firstName }?.toSet()

    private fun people(list: JsonObject) = list["list"].asJsonArray.map { it.asJsonObject["profileId"].asLong }

    /** Opens the filter screen from the list and shows this page. */
    private fun openFilter(activity: MainActivity, page: Int): View {
        activity.findViewById<View>(R.id.ivFilter).performClick()
        waitUntil { activity.shown is FilterPagerFragment }
        return openPage(activity, page)
    }

    private fun openPage(activity: MainActivity, page: Int): View {
        activity.findViewById<ViewPager>(R.id.filterPager).currentItem = page
        // The index picks the page type: 0 filter, 1 screening, 2 discover; any other index
        // throws.
        val type = listOf(FilterByFragment::class.java, FilterScreeningFragment::class.java, FilterDiscoverFragment::class.java)[page]
        val pages = activity.shown!!.childFragmentManager
        // The page's fragment can exist before its view; requireView below would throw without
        // this wait.
        waitUntil { pages.fragments.any { type.isInstance(it) && it.view != null } }
        return pages.fragments.single { type.isInstance(it) }.requireView()
    }

    private fun closeFilter(activity: MainActivity) {
        activity.findViewById<View>(R.id.ivCloseFilter).performClick()
        waitUntil { activity.shown is Users360Fragment }
    }
}
