package com.ralrinor.main

import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.storages.tutorial.ITutorialStorage
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.dialog.tutorial.TutorialType
import com.ralrinor.usecases.LoadUserProfileUseCase
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.device.ShadowPlacesGeocoder

/** The main screen's tests: a signed-in user on a phone whose geocoder knows Kyiv and Lviv. */
@Config(shadows = [ShadowPlacesGeocoder::class])
abstract class MainScreens : AppTest() {

    /** Signs the app in as this user; the app keeps the gender from the profile, as after a sign-in. */
    protected fun signInWithProfile(user: User) {
        signIn(user)
        runBlocking { koin<LoadUserProfileUseCase>().invoke(null) }
    }

    /** Types into a location field and taps its one suggestion in the dropdown. */
    protected fun pickOnlySuggestion(field: AutoCompleteTextView, typed: String) {
        field.setText(typed)
        waitUntil { field.adapter.count == 1 }
        field.showDropDown()
        val suggestions = shadowOf(app).latestPopupWindow.contentView as ListView
        waitUntil { suggestions.childCount == 1 }
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0)
    }

    /** Tutorials the user has already seen. */
    protected fun tutorialsSeen() = TutorialType.values().forEach { koin<ITutorialStorage>().saveShowTutorial(it.type) }

    protected fun startMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().visible()

    /** Opens the main screen with location granted and on, and waits for the people around. */
    protected fun openMain(at: Pair<Double, Double> = KYIV): ActivityController<MainActivity> {
        grantLocation()
        deviceAt(at)
        return startMain().also { controller -> waitUntil { (peopleList(controller.get())?.childCount ?: 0) > 0 } }
    }

    protected fun peopleList(activity: MainActivity): RecyclerView? = activity.shown?.view?.findViewById(R.id.rvUsers360)

    companion object {
        val KYIV = 50.45 to 30.52
        val LVIV = 49.84 to 24.03
    }
}
