/*
 * Drives SettingsActivity against the stub server. Each test signs a user up over HTTP, stores
 * that session with `open`, and waits until the settings rows are laid out. It then taps rows by
 * position and checks the intents they start, the dialogs they show and what the server still
 * holds. `open` reassigns `controller`, so `settings`, `rows` and `action` work only after `open`
 * in the same test. Logout and deactivation both finish with `assertSignedOut`, which takes the
 * next started activity off the queue. The block-list test adds call names to `failing` to make
 * those calls fail, then clears it to check that the screen recovers.
 */
package com.ralrinor.menu

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.core.ui.list.PaginationRVAdapter
import com.ralrinor.model.like.LikeUser
import com.ralrinor.ui.activity.AuthorizationActivity
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.SettingsActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.fragment.menu.settings.SettingsFragment
import com.ralrinor.ui.fragment.menu.settings.block_list.BlockListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Robolectric runs each test at this width and height in dp. `row` finds only rows that are laid
 * out, so this height decides whether row 7 can be reached without scrolling.
 */
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest : AppTest() {
    /**
     * Set by `open`; reading it earlier throws, because it is lateinit.
     */
    private lateinit var controller: ActivityController<SettingsActivity>
    /**
     * A getter rather than a stored value, so it always reads the activity of the controller that
     * `open` assigned last.
     */
    private val settings get() = controller.get()

    /** J28: the rows open their screens, show the version and id, and a confirmed deactivation ends the account. */
    @Test
    fun settingsRowsAndDeactivate() {
        val me = signUp("Nina")
        open(me)
        // Rows 4 and 5 hold their value in `tvAction`: the app version and the user's id as text.
        assertEquals(listOf("8.2.343-j", me.id.toString()), listOf(4, 5).map { action(it) })
        // Each call takes the started intent off the queue, so every tap is checked only against
        // the intent it started. If a tap starts nothing, the result is null and the `!!` on
        // `component` below fails.
        fun tapped(row: Int): Intent {
            rows().row(row)!!.performClick()
            return shadowOf(settings).nextStartedActivity
        }
        tapped(0).let {
            assertEquals(UpgradeActivity::class.java.name, it.component!!.className)
            assertEquals("settings_screen", it.getStringExtra("PURCHASE_PLACE_KEY"))
        }
        tapped(1).let {
            assertEquals(ChatActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("IS_SUPPORT_CHAT", false))
        }
        // Row 2 starts an intent that carries a web address as its data, not an activity
        // component.
        assertEquals("https://messenger.example/terms", tapped(2).dataString)
        rows().row(3)!!.performClick()
        // The block list replaces the settings screen. Its view must exist before `click`, which
        // calls `requireView`.
        waitUntil { settings.shown is BlockListFragment && settings.shown!!.view != null }
        (settings.shown as BlockListFragment).click(R.id.ivBack)
        // After Back the settings fragment returns, and its rows must be laid out again before row
        // 7 can be found.
        waitUntil { settings.shown is SettingsFragment && rows().row(7) != null }

        // Row 7 is deactivation; the positive button confirms it.
        rows().row(7)!!.performClick()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        assertSignedOut(me)
    }

    /** A cancelled logout keeps the session on the phone and the server; a confirmed one ends both. */
    @Test
    fun logoutCancelledKeepsTheSessionConfirmedEndsIt() {
        val me = signUp("Rita")
        open(me)
        // Row 6 is logout.
        rows().row(6)!!.performClick()
        tapDialog(AlertDialog.BUTTON_NEGATIVE)
        // `peek` leaves the queue as it is, and null means the cancel started no screen.
        assertNull(shadowOf(settings).peekNextStartedActivity())
        assertEquals(me.accessToken, koin<IAuthStorage>().getUserDataAuthToken())
        // The server still accepts the token and answers with this user's profile.
        assertEquals(me.id, call("GET", "profile", me.accessToken)["id"].asLong)

        rows().row(6)!!.performClick()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        assertSignedOut(me)
    }

    /** The membership row for no purchase, tokens only, a renewing subscription and a cancelled one. */
    @Test
    fun membershipRowForEachSubscriptionState() {
        val me = signUp("Alla")
        open(me)
        // Whitespace runs are collapsed, so a subtitle spread over lines compares as one line. For
        // example, "Gold, 1 month" followed by a newline and "Active" becomes "Gold, 1 month
        // Active".
        fun membership() = rows().row(0)!!.findViewById<TextView>(R.id.tvSubTitleSetting).text.toString()
            .replace(Regex("\\s+"), " ").trim()
        waitUntil { membership() == "Not active" }
        // All three purchases share this time, so the expiry below can be derived from it.
        val bought = System.currentTimeMillis()
        fun buy(sku: String, purchaseToken: String, renewing: Boolean) {
            call("POST", "purchases/validate", me.accessToken, json("""{"billingSystem":"GOOGLE_PLAY","sku":"$sku",
                "purchaseToken":"$purchaseToken","purchaseTimeMs":$bought,"autoRenewable":$renewing}"""))
            // Pausing and resuming the activity makes it show the purchase that the server now
            // holds.
            controller.pause().resume()
        }
        buy("tokens_ten", "purchase-1", false)
        waitUntil { membership() == "You have 10 unused tokens" }
        buy("gold_month", "purchase-2", true)
        waitUntil { membership() == "You have 10 unused tokens Gold, 1 month Active" }
        // The same sku validated again without renewal turns the subscription into the cancelled
        // state.
        buy("gold_month", "purchase-3", false)
        // 30 days is 30 × 24 × 3,600,000 = 2,592,000,000 ms after the purchase, formatted as day,
        // short month and year in the default locale.
        val expiry = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(bought + 30 * 24 * 3600_000L))
        waitUntil { membership() == "You have 10 unused tokens Gold, 1 month Canceled, active until $expiry" }
    }

    /**
     * J29: the block list comes in pages as it is scrolled; an unblocked person leaves it and the server's list.
     * A page that the server fails is asked for again on the next scroll; a failed unblock keeps the person listed.
     */
    @Test
    fun blockListPagedAndUnblockOne() {
        val me = signUp("Vera")
        // 21 people: a first page of 20 (awaited below) and a second page of 1.
        val everyone = (1..21).map { "Blocked $it" }
        everyone.forEach {
            call("POST", "relations/block", me.accessToken, json("""{"targetProfileId":${signUp(it).id},"blockType":"SPAM"}"""))
        }
        // Called before `failing` is first used below.
        letCallsFail()
        open(me)
        rows().row(3)!!.performClick()
        waitUntil { (settings.shown as? BlockListFragment)?.view != null }
        val list = settings.shown!!.requireView().findViewById<RecyclerView>(R.id.rvBlock)
        @Suppress("UNCHECKED_CAST")
        fun names() = (list.adapter as PaginationRVAdapter<LikeUser?>).data.mapNotNull { it?.name }
        waitUntil { names().size == 20 && list.row(0) != null }
        val failed = app.getString(R.string.something_went_wrong)
        // Fails the next page request. The large scroll reaches the end of the list, which asks
        // for that page.
        failing += "GET relations/blocks"
        list.scrollBy(0, 100_000)
        waitUntil { dialogMessage() == failed }
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        failing.clear()
        // Scrolling up a little and back to the end makes the list ask for the failed page again.
        list.scrollBy(0, -500)
        list.scrollBy(0, 100_000)
        waitUntil { names().size == 21 }
        // Compared as sets, so the order of the list is not checked.
        assertEquals(everyone.toSet(), names().toSet())

        list.scrollToPosition(0)
        waitUntil { list.row(0) != null }
        // The first row's name is kept so it can be checked against the server after the unblock.
        val unblocked = list.row(0)!!.findViewById<TextView>(R.id.tvAccountName).text.toString()
        failing += "POST relations/unblock"
        list.row(0)!!.findViewById<android.view.View>(R.id.clUnblock).performClick()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        // Waits for the error or for the list to shrink. If the failed unblock still removed the
        // person, the next assertion fails instead of the wait timing out.
        waitUntil { dialogMessage() == failed || names().size == 20 }
        assertEquals(21, names().size)
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        failing.clear()
        list.row(0)!!.findViewById<android.view.View>(R.id.clUnblock).performClick()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        waitUntil { names().size == 20 }
        // Pages 0 and 1 together cover the 20 people who are still blocked.
        val held = (0..1).flatMap { page ->
            call("GET", "relations/blocks?page=$page", me.accessToken)["list"].asJsonArray.map { it.asJsonObject["name"].asString }
        }
        assertEquals(everyone.toSet() - unblocked, held.toSet())
        assertEquals(held.toSet(), names().toSet())
    }

    /** Opens SettingsActivity as the menu does, once its rows are shown. */
    private fun open(user: User) {
        // The session is stored before the activity is built, so it starts signed in.
        signIn(user)
        controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
            .setup().visible()
        waitUntil { settings.shown is SettingsFragment }
        // Waits for the last row, because the tests tap rows up to 7.
        waitUntil { rows().row(7) != null }
    }

    /**
     * Looked up again on each call, because the shown fragment changes between the settings list
     * and the block list.
     */
    private fun rows() = settings.shown!!.requireView().findViewById<RecyclerView>(R.id.rvSettings)

    private fun action(row: Int) = rows().row(row)!!.findViewById<TextView>(R.id.tvAction).text.toString()

    /** Back to sign-up on top of a cleared task, the stored session gone, and the server refusing the old token. */
    private fun assertSignedOut(user: User) {
        // Waits with `peek`, then takes the intent off the queue. This also covers logout and
        // deactivation, which reach the server before starting the next screen.
        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(AuthorizationActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(koin<IAuthStorage>().getUserDataAuthToken())
        // `call` throws once the server refuses the old token, so a failure is what is expected
        // here.
        assertTrue(runCatching { call("GET", "profile", user.accessToken) }.isFailure)
    }
}
