package com.ralrinor.profile

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.model.FilterDiscoverLocation
import com.ralrinor.model.User360
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.around360.viewer_profile.ViewerProfileFragment
import com.ralrinor.usecases.DiscoverHistoryUseCase
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens the app's screens for the profile, liker, likes and visitors jobs; other people act over HTTP. */
abstract class ScreenTest : AppTest() {

    protected fun <T : Any> waitFor(seconds: Int = 10, value: () -> T?): T {
        var result: T? = null
        waitUntil(seconds) { value().also { result = it } != null }
        return result!!
    }

    /** The activity that a screen of the app starts, started as Android would. */
    protected fun <A : Activity> launch(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(activityClass, intent).setup().visible().get()
    }

    /** The intent that [open] starts from an activity. */
    protected fun started(open: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(host)
        return shadowOf(host).nextStartedActivity
    }

    /** Opens [user]'s profile as people around does, and waits until the profile and its details are in. */
    protected fun openProfile(user: User, name: String): ViewerProfileActivity {
        val activity = launch<ViewerProfileActivity>(started {
            ViewerProfileActivity.open(it, User360(user.id, firstName = name, photos = listOf(photoUrl(user))))
        })
        waitUntil(30) { profileScreen(activity)?.let { it.isLoaded() } == true }
        return activity
    }

    protected fun profileScreen(activity: ViewerProfileActivity) = activity.shown as? ViewerProfileFragment

    protected fun ViewerProfileFragment.isLoaded() = view != null &&
            binding.collapsingToolbarLayout.title?.contains(",") == true && !binding.dataLoadingIndicator.root.isShown

    /** The controller of the main screen that [startMain] opened last, to recreate it as a rotation does. */
    protected lateinit var mainController: ActivityController<MainActivity>

    /** The main screen of a signed-in user who chose to discover people around the given point. */
    protected fun startMain(latitude: Double = 50.45, longitude: Double = 30.52): MainActivity {
        grantLocation()
        runBlocking { koin<DiscoverHistoryUseCase>().save(FilterDiscoverLocation("Here", latitude, longitude, true)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mainController = it }.setup().visible().get()
        waitUntil { main.shown != null }
        return main
    }

    /** Taps a bottom navigation tab and returns the screen it shows. */
    protected fun <F : Fragment> tab(main: MainActivity, id: Int, screen: Class<F>): F {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        return waitFor { screen.cast(main.shown?.takeIf { screen.isInstance(it) }) }
    }

    /** A finger put down on the middle of [view], moved by (dx, dy) and lifted. */
    protected fun drag(view: View, dx: Float, dy: Float = 0f) {
        val x = view.width / 2f
        val y = view.height / 2f
        val downTime = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f,
            MotionEvent.ACTION_UP to 1f).forEach { (action, part) ->
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    protected fun addPhoto(user: User) = call(
        "POST", "profile/photo", user.accessToken, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photo", "photo.png", PNG.toRequestBody("image/png".toMediaType())).build()
    )

    protected fun profile(user: User, of: User? = null): JsonObject =
        call("GET", "profile" + (of?.let { "?profileId=${it.id}" } ?: ""), user.accessToken)

    private fun photoUrl(user: User) = profile(user)["profilePhotos"].asJsonArray[0].asJsonObject["path"].asString

    protected fun like(from: User, to: User, type: String = "PROFILE", photoId: Long? = null) = call(
        "POST", "relations/like", from.accessToken,
        json("""{"targetProfileId":${to.id},"likeType":"$type","resourceId":$photoId}""")
    )

    protected fun write(from: User, to: User, text: String) =
        call("POST", "messages/message", from.accessToken, json("""{"toId":${to.id},"type":"text","data":"$text"}"""))

    /** The profile ids in a list answer of the server (likes, views, blocks, inbox). */
    protected fun ids(answer: JsonObject): List<Long> = answer["list"].asJsonArray.map {
        val item = it.asJsonObject
        (item["companion"]?.asJsonObject ?: item)["profileId"].asLong
    }
}
