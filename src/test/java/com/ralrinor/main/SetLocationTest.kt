/*
 * Runs the main screen with location permission granted but both the GPS and network providers
 * off, and walks the path that follows. The provider dialog sends the user to the system location
 * settings. Coming back with location still off brings a fresh dialog. Its cancel leads through a
 * second dialog to SetLocationDialogFragment, where a city is typed and picked by hand. After one
 * more cancel, the people list fills for that city. Sign-up, sign-in and waiting come from the
 * MainScreens helpers.
 */
package com.ralrinor.main

import android.content.DialogInterface
import android.location.LocationManager
import android.provider.Settings
import android.widget.AutoCompleteTextView
import com.ralrinor.R
import com.ralrinor.model.User360
import com.ralrinor.storages.discoverhistory.IDiscoverHistoryStorage
import com.ralrinor.ui.dialog.SetLocationDialogFragment
import com.ralrinor.ui.fragment.around360.User360Adapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class SetLocationTest : MainScreens() {

    @Test
    fun locationOffAsksToTurnItOnAndTheUserSetsTheLocationByHand() {
        val me = signUp("Max", gender = "MALE")
        signUp("Anna")
        // Taras is the only user given a place, at LVIV, and the last assertion expects him alone
        // in the people list.
        val taras = signUp("Taras", gender = "MALE", latitude = LVIV.first, longitude = LVIV.second)
        signIn(me)
        tutorialsSeen()
        grantLocation()
        // Turning both providers off makes the start show the login_provider_error dialog that is
        // checked below.
        shadowOf(app.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        }
        val controller = startMain()
        val activity = controller.get()

        // The user opens the location settings and comes back with location still off: asked again.
        val asked = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.login_provider_error), shadowOf(asked).message.toString())
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !asked.isShowing }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Leaving for the settings and coming back runs the activity's restart path; with location
        // still off a new dialog must appear, and the identity check tells it apart from the
        // first.
        controller.pause().stop().restart().resume()
        val turnOn = ShadowAlertDialog.getLatestAlertDialog()
        check(turnOn !== asked)
        assertEquals(app.getString(R.string.login_provider_error), shadowOf(turnOn).message.toString())
        turnOn.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button does not end the flow: it leads to an appcompat dialog whose
        // positive button opens SetLocationDialogFragment.
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SetLocationDialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SetLocationDialogFragment>().single()

        val field = dialog.requireView().findViewById<AutoCompleteTextView>(R.id.etLocationDistrict)
        pickOnlySuggestion(field, "Lvi")
        assertEquals("Lviv, Ukraine", field.text.toString())
        dialog.requireView().findViewById<android.view.View>(R.id.btNext).performClick()
        // The stored selected location is the sign that the hand-picked city was accepted.
        waitUntil { koin<IDiscoverHistoryStorage>().getSelectedLocation()?.name == "Lviv, Ukraine" }

        // Still no location on the phone: asked again, and the second "cancel" goes on with the city set by hand.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != turnOn && ShadowAlertDialog.getLatestAlertDialog().isShowing }
        // This second cancel, with a city already stored, goes on to the people list for the
        // hand-set place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { (peopleList(activity)?.childCount ?: 0) > 0 }
        val people = (peopleList(activity)!!.adapter as User360Adapter).data.map(User360::profileId)
        // Only Taras is listed; Anna, signed up without a place, and the signed-in user are not in
        // it.
        assertEquals(listOf(taras.id), people)
    }
}
