/*
 * Opens other users' profiles in ViewerProfileActivity through `openProfile`. It checks what the
 * profile screen shows, the likes and messages it sends, when the like button shows, and how often
 * a visit is recorded. The other user's side is set up and checked over HTTP with their own token.
 * `viewerOf` finds the photo viewer among the child fragments of the activity's first fragment,
 * and `doubleTap` sends the touch events of a double tap.
 */
package com.ralrinor.profile

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.github.chrisbanes.photoview.PhotoView
import com.ralrinor.R
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.fragment.around360.viewer_profile.ViewingProfileDetailFragment
import com.ralrinor.ui.general.ImageViewerFragment
import com.ralrinor.usecases.LoadUserProfileUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.Push

class ProfileTest : ScreenTest() {

    @Test
    fun readProfile() {
        val me = signUp("Mia")
        val anna = signUp("Anna")
        addPhoto(anna)
        // This answer is what the details screen shows below.
        call("POST", "profile/extended/category", anna.accessToken, json(
            """{"categoryKey":"LIFESTYLE","questions":[{"questionKey":"SMOKING","answerKeys":["SMOKING_NEVER"]}]}"""
        ))
        signIn(me)

        val activity = openProfile(anna, "Anna")
        var screen = profileScreen(activity)!!
        with(screen.binding) {
            // Reads the title only once `openProfile` has seen a comma in it.
            assertTrue(collapsingToolbarLayout.title!!.startsWith("Anna, "))
            assertEquals("1/2", tvPhotoCount.text.toString())
            assertTrue(tvDetail.text.contains("Kyiv"))
            // Details from profile/extended/info
            tvMoreInfo.performClick()
        }
        val details = waitFor { activity.shown as? ViewingProfileDetailFragment }
        // The first row of the details list, once laid out.
        val row = waitFor { details.binding.rvDetail.getChildAt(0) }
        assertEquals("Do you smoke?", row.findViewById<TextView>(R.id.tvPamName).text.toString())
        // The answer key is shown as its label.
        assertEquals("Never", row.findViewById<TextView>(R.id.tvParamValue).text.toString())
        activity.onBackPressed()
        // Back shows the profile again, so the fragment is looked up afresh.
        screen = waitFor { profileScreen(activity)?.takeIf { it.view != null } }

        // Like the profile: the other user sees it
        screen.binding.includeLike.btLike.performClick()
        // Polled, because the like reaches the server after the tap.
        waitUntil { ids(call("GET", "relations/likes?direction=RECEIVED&type=PROFILE&page=0", anna.accessToken)).contains(me.id) }

        // The photo opens in the zoomable viewer; a double tap zooms, back unzooms, then closes
        val photo = waitFor { screen.binding.ipvUser360.binding.viewPager.getChildAt(0)?.takeIf { (it as? android.widget.ImageView)?.drawable != null } }
        photo.performClick()
        val viewer = waitFor { viewerOf(activity) }
        val page = waitFor { viewer.binding.pager.binding.viewPager.getChildAt(0) as? PhotoView }
        doubleTap(page)
        // The scale reaches 2 only when the double tap is taken as a zoom.
        waitUntil { viewer.binding.pager.scale == 2f }
        // Like the photo shown
        viewer.binding.includeLike.btLike.performClick()
        // The photo's like is recorded with the PICTURE type.
        waitUntil { ids(call("GET", "relations/likes?direction=RECEIVED&type=PICTURE&page=0", anna.accessToken)).contains(me.id) }
        // The first Back undoes the zoom and the second closes the viewer.
        activity.onBackPressed()
        waitUntil { viewer.binding.pager.scale == 1f }
        activity.onBackPressed()
        waitUntil { viewer.view == null }
        // Opened from the chat, then restored by the system with the viewer open, the profile comes back with it
        val intent = started { ViewerProfileActivity.open(it, activity.current360User, false) }
        val first = Robolectric.buildActivity(ViewerProfileActivity::class.java, intent).setup().visible()
        // Waits until the profile is loaded and its first photo has an image, then taps it.
        waitFor { profileScreen(first.get())?.takeIf { it.isLoaded() }?.binding?.ipvUser360?.binding?.viewPager?.getChildAt(0)
            ?.takeIf { (it as? android.widget.ImageView)?.drawable != null } }.performClick()
        waitFor { viewerOf(first.get()) }
        // The activity with the viewer open is saved and destroyed.
        val state = Bundle().also { first.pause().stop().saveInstanceState(it).destroy() }
        // Rebuilt from the saved bundle, it must show the viewer again without a tap.
        val restored = Robolectric.buildActivity(ViewerProfileActivity::class.java, intent).setup(state).visible().get()
        waitFor { viewerOf(restored) }
        restored.finish()

        // Anna likes back: the chat opens, and the inline chat page sends
        like(anna, me)
        activity.finish()
        // Opened again, so the screen reads the new state.
        val again = openProfile(anna, "Anna")
        val sender = profileScreen(again)!!.binding.messageSender
        // Text can be sent only once the input is enabled.
        waitUntil { sender.findViewById<View>(R.id.etOut).isEnabled }
        sender.findViewById<TextView>(R.id.etOut).text = "Hello Anna"
        sender.findViewById<View>(R.id.btSend).performClick()
        waitUntil {
            // Checks Anna's inbox for a chat whose last message is this text.
            call("GET", "messages/inbox?page=0", anna.accessToken)["list"].asJsonArray.any {
                it.asJsonObject["lastMessage"].asJsonObject["data"].asString == "Hello Anna"
            }
        }
    }

    @Test
    fun likeButtonShownByTheRules() {
        val me = signUp("Nina")
        val bea = signUp("Bea")
        val cleo = signUp("Cleo")
        val dora = signUp("Dora")
        like(cleo, me)
        write(dora, me, "Hi Nina")
        signIn(me)
        // Signing in keeps the user's gender, which the rules read
        runBlocking { koin<LoadUserProfileUseCase>()(null) }

        // Returns the button after finishing the activity; its state is read from the returned
        // view.
        fun likeButton(activity: ViewerProfileActivity) = profileScreen(activity)!!.binding.includeLike.btLike.also { activity.finish() }
        val unliked = likeButton(openProfile(bea, "Bea"))
        assertTrue(unliked.isShown)
        // The not-yet-liked state uses the gray selector.
        assertEquals(R.drawable.button_selector_gray, shadowOf(unliked.background).createdFromResId)
        // Someone who likes me or writes to me gets no like button until I like them
        assertFalse(likeButton(openProfile(cleo, "Cleo")).isShown)
        assertFalse(likeButton(openProfile(dora, "Dora")).isShown)
        // Once Nina likes Cleo, the button shows with the badge background.
        like(me, cleo)
        val liked = likeButton(openProfile(cleo, "Cleo"))
        assertTrue(liked.isShown)
        assertEquals(R.drawable.bg_badge, shadowOf(liked.background).createdFromResId)

        // A man gets no like button
        val max = signUp("Max", "MALE")
        signIn(max)
        runBlocking { koin<LoadUserProfileUseCase>()(null) }
        assertFalse(likeButton(openProfile(bea, "Bea")).isShown)
    }

    @Test
    fun viewRecordedOncePerReading() {
        val me = signUp("Olga")
        val anna = signUp("Anna")
        call("POST", "profile/extended/category", anna.accessToken, json(
            """{"categoryKey":"LIFESTYLE","questions":[{"questionKey":"DRINKING","answerKeys":["DRINKING_NEVER"]}]}"""
        ))
        val views = mutableListOf<String>()
        // The stub server's push is wrapped by delegation. It records VISITOR pushes to Anna and
        // still forwards every push, and `finally` restores it even if an assertion fails.
        val push = rest.push!!
        rest.push = object : Push by push {
            override fun push(toProfileId: Long, subject: String, json: String) {
                if (toProfileId == anna.id && subject == "VISITOR") views += json
                push.push(toProfileId, subject, json)
            }
        }
        try {
            signIn(me)
            val activity = openProfile(anna, "Anna")
            // Its details and photos are part of the same reading
            profileScreen(activity)!!.binding.tvMoreInfo.performClick()
            waitUntil { activity.shown is ViewingProfileDetailFragment }
            activity.onBackPressed()
            waitUntil { profileScreen(activity)?.view != null }
            // A 2-second wait that always times out, leaving time for a late second push; the
            // timeout is swallowed.
            runCatching { waitUntil(2) { false } }
            // Opening the details and going back adds no push of their own.
            assertEquals(1, views.size)
            assertEquals(listOf(me.id), ids(call("GET", "relations/views?page=0", anna.accessToken)))
            // The test expects the visitors badge to read 0 after the first reading and 1 after
            // the second.
            assertEquals(0, call("GET", "relations/badges", anna.accessToken)["visitorsCount"].asInt)
            activity.finish()
            openProfile(anna, "Anna").finish()
            // A new opening of the profile is a new reading, so it adds a push.
            assertEquals(2, views.size)
            assertEquals(1, call("GET", "relations/badges", anna.accessToken)["visitorsCount"].asInt)
        } finally {
            rest.push = push
        }
    }

    /**
     * The viewer sits among the child fragments of the activity's first fragment, and is returned
     * only once it has a view.
     */
    private fun viewerOf(activity: ViewerProfileActivity) = activity.supportFragmentManager.fragments.first().childFragmentManager
        .fragments.filterIsInstance<ImageViewerFragment>().firstOrNull()?.takeIf { it.view != null }

    private fun doubleTap(view: View) {
        val start = SystemClock.uptimeMillis()
        // Times in ms from start: down at 0, up at 10, down at 100, up at 110. The two taps fall
        // within the double-tap timeout of Android's view settings.
        listOf(0L to MotionEvent.ACTION_DOWN, 10L to MotionEvent.ACTION_UP, 100L to MotionEvent.ACTION_DOWN, 110L to MotionEvent.ACTION_UP)
            .forEach { (time, action) ->
                val downTime = if (time < 100) start else start + 100
                // Each event hits the middle of the view, with no meta keys.
                val event = MotionEvent.obtain(downTime, start + time, action, view.width / 2f, view.height / 2f, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
            }
    }
}
