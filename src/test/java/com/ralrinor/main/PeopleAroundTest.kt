package com.ralrinor.main

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.R
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.model.User360
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.customview.CircleAreaView
import com.ralrinor.ui.fragment.around360.User360Adapter
import android.widget.ImageView
import android.widget.TextView
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.ralrinor.storages.tutorial.ITutorialStorage
import com.ralrinor.ui.dialog.tutorial.TutorialType
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Test
import org.robolectric.Shadows.shadowOf

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class PeopleAroundTest : MainScreens() {

    @Test
    fun pagesToTheEndRefreshesScrollsUpAndOpensProfilesAndTheUpgrade() {
        val me = signUp("Max", gender = "MALE")
        val names = (1..25).map { "Anna$it".also { name -> signUp(name) } }
        signIn(me)
        tutorialsSeen()
        letCallsFail()
        val activity = openMain().get()
        val list = peopleList(activity)!!
        val adapter = list.adapter as User360Adapter
        waitUntil { adapter.itemCount == 20 }

        // The banner for a user without a subscription opens the upgrade screen.
        val banner = activity.findViewById<View>(R.id.buyGoldBanner)
        waitUntil { banner.visibility == View.VISIBLE }
        banner.performClick()
        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, upgrade.component!!.className)
        assertEquals(PurchasePlaceValues.BANNER_360.place, upgrade.getStringExtra("PURCHASE_PLACE_KEY"))

        // A next page that the server fails to give shows the error, and that page is asked for again.
        failing += "GET 360/people"
        list.scrollBy(0, 100_000)
        waitUntil { dialogMessage() == app.getString(R.string.something_went_wrong) }
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        failing.clear()
        list.scrollBy(0, -100)

        // Scrolling to the end loads the last page; scrolling there again asks for nothing more.
        list.scrollBy(0, 100_000)
        waitUntil { adapter.data.size == 25 }
        assertEquals(names.toSet(), adapter.data.map { it.firstName }.toSet())
        list.scrollBy(0, 100_000)
        assertEquals(25, adapter.itemCount)

        val scrollUp = activity.findViewById<View>(R.id.ivScrollUp)
        waitUntil { scrollUp.translationY == 0f }
        scrollUp.performClick()
        waitUntil { !list.canScrollVertically(-1) }

        // Someone new nearby shows after a pull to refresh, first as the latest active. She took her
        // only photo down: her row shows none, not the one it showed before.
        val nina = signUp("Nina")
        val photo = call("GET", "profile", nina.accessToken)["profilePhotos"].asJsonArray[0].asJsonObject["id"]
        call("DELETE", "profile/photo?photoId=$photo", nina.accessToken)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshView)
        pullDown(refresh)
        assertTrue(refresh.isRefreshing)
        // The layout calls its listener when the spinner's view animation ends, which Robolectric
        // does not deliver: the test hands the pull on as the layout would.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { adapter.data.firstOrNull()?.firstName == "Nina" }
        assertFalse(refresh.isRefreshing)
        assertEquals(20, adapter.itemCount)
        val first = { list.findViewHolderForAdapterPosition(0)?.itemView }
        waitUntil { first()?.findViewById<TextView>(R.id.tvUserName)?.text?.startsWith("Nina") == true }
        assertNull(first()!!.findViewById<ImageView>(R.id.ivUser).drawable)

        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(ViewerProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(adapter.data[1].profileId, profile.getParcelableExtra<User360>("VIEWER_PROFILE_KEY")!!.profileId)
    }

    @Test
    fun theBannerHidesWithASubscriptionAndTheFilterTipShowsOnce() {
        val me = signUp("Max", gender = "MALE")
        signUp("Anna")
        call("POST", "purchases/validate", me.accessToken, json("""{"sku":"gold_month","purchaseToken":"gold-${me.id}"}"""))
        signIn(me)
        grantLocation()
        deviceAt(KYIV)
        val controller = startMain()
        val activity = controller.get()

        // The filter tip on the first list dims the screen but for a clear circle on the filter button;
        // gone with a tap and stored.
        val circle = (tip(app.getString(R.string.tap_to_filter_who_you_see)).findViewById<View>(R.id.tvTitle).parent as ViewGroup)
            .children.filterIsInstance<CircleAreaView>().single()
        waitUntil { circle.width > 0 }
        val drawn = Bitmap.createBitmap(circle.width, circle.height, Bitmap.Config.ARGB_8888).also { circle.draw(Canvas(it)) }
        assertEquals(0, Color.alpha(drawn.getPixel(circle.x, circle.y)))
        assertTrue(Color.alpha(drawn.getPixel(0, 0)) > 0)
        tapTutorial(app.getString(R.string.tap_to_filter_who_you_see))
        assertTrue(koin<ITutorialStorage>().isShowTutorial(TutorialType.FILTER.type))

        // The balance holds a subscription: back on the list, the banner is gone.
        waitUntil { koin<IRateAppConfigStorage>().getIsUserHaveSubscription() }
        controller.pause().resume()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buyGoldBanner).visibility)

        // The seen tip does not come again.
        controller.pause().stop().destroy()
        startMain().also { second -> waitUntil { (peopleList(second.get())?.childCount ?: 0) > 0 } }
        val filterTip = app.getString(R.string.tap_to_filter_who_you_see)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.tvTitle)?.text == filterTip })
    }

    /** Waits for the tip with this text and returns it. */
    private fun tip(text: String): Dialog {
        val tip = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tvTitle)?.text == text } }
        waitUntil { tip() != null }
        return tip()!!
    }

    /** Waits for the tip with this text and taps it away. */
    private fun tapTutorial(text: String) {
        val dialog = tip(text)
        (dialog.findViewById<View>(R.id.tvTitle).parent as View).performClick()
        waitUntil { !dialog.isShowing }
    }

    /** A finger drags the list down from its top and lets go. */
    private fun pullDown(view: View) {
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0))
        send(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, 10f + it * 40) }
        send(MotionEvent.ACTION_UP, 810f)
    }
}
