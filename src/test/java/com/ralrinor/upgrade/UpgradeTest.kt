/*
 * Drives the upgrade screens with Robolectric as a user would and checks the outcome on the server
 * through call() and the rest helpers. UpgradeScreens opens settings, follows the membership row
 * to UpgradeActivity, opens the subscriber page and reads its offer rows, waiting each time
 * because lists bind and billing answers arrive later on the main looper. UpgradeTest runs with
 * the real billing library and expects the unavailable-service path. PlayBillingTest installs
 * ShadowBillingClientBuilder and a fresh FakePlay for each test instance, then buys, pays with
 * play.pay() and checks the server's balance, Play's acknowledgements and the pending-check flag.
 * The order matters: FakePlay.current is set before any screen builds a client, and products are
 * listed before the offers are loaded.
 */
package com.ralrinor.upgrade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingFlowParams
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.payment.CheckSubscriptionWorker
import com.ralrinor.storages.billing.IBillingParamStorage
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.SettingsActivity
import com.ralrinor.ui.activity.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

/** The upgrade screens as a person goes through them, from the settings' membership row. */
abstract class UpgradeScreens : AppTest() {

    /**
     * Re-read from storage on each access; tests expect true after a purchase the server rejected
     * and false once a purchase was validated or checked.
     */
    protected val checkPending get() = koin<IBillingParamStorage>().getIsNeedCheckPurchaseOnGoogle()

    /**
     * setup() runs create, start and resume; visible() attaches the window so views are laid out
     * and can be clicked.
     */
    protected fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().visible().get()

    /**
     * The RecyclerView binds holders only after layout, so this waits until the position has one
     * before returning its item view.
     */
    protected fun row(list: RecyclerView, position: Int): View {
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Collects the text of every TextView, depth first, including subclasses such as buttons;
     * other leaf views add nothing.
     */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The membership row shows the status, and a tap on it opens the upgrade screen. */
    protected fun openUpgradeFromSettings(status: String): UpgradeActivity {
        val settings = launch(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
        // The match is case sensitive: "Active" is not found in "Not active", so each status waits
        // for its own row text.
        waitUntil { status in texts(row(settings.findViewById(R.id.rvSettings), 0)).joinToString(" ") }
        row(settings.findViewById(R.id.rvSettings), 0).performClick()
        // The row tap started UpgradeActivity through an intent; that intent is taken from the
        // settings shadow and launched for real.
        return launch(UpgradeActivity::class.java, shadowOf(settings).nextStartedActivity)
    }

    /** Taps "Be a subscriber" on the programs page; returns the subscriber page's list of offers. */
    protected fun openSubscriberPage(upgrade: UpgradeActivity): RecyclerView {
        val program = row(upgrade.findViewById(R.id.rvPreferredProgram), 0)
        assertEquals("Be a subscriber", program.findViewById<TextView>(R.id.tvTitle).text)
        program.performClick()
        // btBuy appears only on the subscriber page, so its presence marks the switch; the same
        // list id then holds the offers.
        waitUntil { upgrade.findViewById<View>(R.id.btBuy) != null }
        return upgrade.findViewById(R.id.rvPreferredProgram)
    }

    protected fun offerTitles(offers: RecyclerView): List<String> {
        // Waits until every adapter item is laid out as a child, so row() can reach each position.
        waitUntil { offers.adapter!!.itemCount > 0 && offers.childCount == offers.adapter!!.itemCount }
        return (0 until offers.adapter!!.itemCount).map { row(offers, it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    /**
     * The skus of the subscriptions in the user's balance on the server.
     */
    protected fun subscriptions(user: User) =
        call("GET", "purchases/balance", user.accessToken)["subscriptions"].asJsonArray.map { it.asJsonObject["sku"].asString }

    /**
     * Validates a token as the given user and returns the status, for example "APPROVED"; the sku
     * and token are put into the JSON text unescaped.
     */
    protected fun validateAs(user: User, sku: String, token: String) = call(
        "POST", "purchases/validate", user.accessToken,
        json("""{"billingSystem":"GOOGLE_PLAY","sku":"$sku","purchaseToken":"$token","autoRenewable":true}""")
    )["status"].asString
}

/** J32 with the real billing library: there is no Play Store here, so it answers unavailable. */
class UpgradeTest : UpgradeScreens() {
    @Test
    fun upgradeFromSettingsWithoutPlayStore() {
        val max = signUp("Max", "MALE")
        signIn(max)
        val upgrade = openUpgradeFromSettings("Not active")
        // Opened from settings, the screen records "settings_screen" as the purchase place.
        assertEquals("settings_screen", upgrade.purchasePlace)
        val offers = openSubscriberPage(upgrade)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Billing service unavailable on device.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(upgrade.findViewById<View>(R.id.dataLoadingIndicator).isVisible)
        // The dialog has appeared, loading has stopped and the offer list is empty.
        assertEquals(0, offers.adapter!!.itemCount)
        // Nothing is on offer, so the buy button starts no purchase.
        upgrade.findViewById<View>(R.id.btBuy).performClick()
        // No purchase was started, so no check is marked pending.
        assertFalse(checkPending)
        // The info link opens Play's subscription page for the app's package.
        upgrade.findViewById<View>(R.id.tvInfo).performClick()
        assertEquals(
            "https://play.google.com/store/account/subscriptions?package=com.ralrinor",
            shadowOf(upgrade).nextStartedActivity.dataString
        )
        // Back closes the screen, and the server still shows no subscription.
        upgrade.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(upgrade.isFinishing)
        assertEquals(emptyList<String>(), subscriptions(max))
    }
}

/** Play (FakePlay, in the tests only) sells subscriptions and reports purchases; the app does the rest. */
@Config(shadows = [ShadowBillingClientBuilder::class], instrumentedPackages = ["com.android.billingclient"])
class PlayBillingTest : UpgradeScreens() {
    /**
     * Set when the test instance is built, before any client exists; JUnit builds a new instance
     * per test, so each test starts with empty FakePlay state.
     */
    private val play = FakePlay().also { FakePlay.current = it }

    @Test
    fun checkSubscriptionWorkerValidatesWhatTheServerLacks() {
        val max = signUp("Max", "MALE")
        signIn(max)
        // Bought 40 days ago: the server approves it, but its month is over, so the balance lacks it.
        val old = FakePlay.Owned("gold_month", "old-${max.id}", false, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40))
        // An owned, unacknowledged purchase is placed in Play and the check flag is set before
        // MainActivity starts.
        play.owned += old
        koin<IBillingParamStorage>().saveIsNeedCheckPurchaseOnGoogle(true)
        grantLocation()
        connectNetwork()
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // The longer wait covers the worker sending the old token to the server.
        waitUntil(20) { rest.purchaseTokens(max.id) == listOf(old.token) }
        // The single work record tagged CheckSubscriptionWorker has finished successfully.
        waitUntil { workStates() == listOf(WorkInfo.State.SUCCEEDED) }
        assertFalse(checkPending)
        // The server got the expired purchase yet the balance stays empty.
        assertEquals(emptyList<String>(), subscriptions(max))

        // Play dropped it; a new purchase that the app was stopped from validating is checked next time.
        play.owned.clear()
        // Play now owns only this unacknowledged purchase, and the flag is set again for the
        // direct check.
        val interrupted = FakePlay.Owned("gold_month", "new-${max.id}", false).also { play.owned += it }
        koin<IBillingParamStorage>().saveIsNeedCheckPurchaseOnGoogle(true)
        CheckSubscriptionWorker.tryCheckPurchaseOnGoogle(main)
        // Acknowledgement happens only after the server accepts the token.
        waitUntil(20) { interrupted.acknowledged }
        assertEquals(listOf("gold_month"), subscriptions(max))
        // Only the new token was ever acknowledged; the expired one was sent to the server but
        // never acknowledged.
        assertEquals(listOf(interrupted.token), play.acknowledged)
        assertFalse(checkPending)
    }

    @Test
    fun purchaseFromPaidChatAcknowledgedAndReported() {
        // Prices are in micros: 9_990_000 shows as $9.99, 24_990_000 as $24.99.
        play.products["gold_month"] = "P1M" to 9_990_000L
        play.products["gold_three_months"] = "P3M" to 24_990_000L
        play.products["gold_year"] = "P1Y" to 59_990_000L
        val max = signUp("Max", "MALE")
        val anna = signUp("Anna")
        // Anna writes to Max first, so Max has a chat with her to open.
        call("POST", "messages/message", anna.accessToken, json("""{"toId":${max.id},"data":"Hi","type":"text"}"""))
        signIn(max)
        // A bare activity serves only to start the chat through ChatActivity.show.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatActivity.show(host, ChatCompanion(anna.id, "Anna", null))
        val chat = launch(ChatActivity::class.java, shadowOf(host).nextStartedActivity)
        // The blocking view covers the paid chat; a tap starts UpgradeActivity for a result.
        val wall = chat.findViewById<View>(R.id.chatBlockingView)
        waitUntil { wall.isVisible }
        wall.performClick()
        val request = shadowOf(chat).nextStartedActivityForResult
        val upgrade = launch(UpgradeActivity::class.java, request.intent)
        // The calling activity is set so the upgrade screen has a caller for its result.
        shadowOf(upgrade).setCallingActivity(chat.componentName)
        assertEquals("chat_screen", upgrade.purchasePlace)
        // The server's subscriptions that Play sells (gold_year is not the server's, tokens_ten no subscription).
        val offers = openSubscriberPage(upgrade)
        // Only gold_month and gold_three_months show as offers.
        assertEquals(listOf("1 Month", "3 Months"), offerTitles(offers))
        upgrade.findViewById<View>(R.id.btBuy).performClick()
        waitUntil { play.flows.isNotEmpty() }
        // With no offer tapped, Buy starts a flow for gold_three_months.
        assertEquals("gold_three_months", play.flows.single().details.productId)
        play.pay()
        // The screen finishes once the purchase is reported and handled, after which it is
        // acknowledged and in the balance.
        waitUntil { upgrade.isFinishing }
        assertTrue(play.owned.single().acknowledged)
        assertEquals(listOf("gold_three_months"), subscriptions(max))
        assertFalse(checkPending)
        // The server records the purchase with place and companion, as "FREE_CHATTING" plus Anna's
        // id.
        waitUntil { rest.purchaseStatistics(max.id) == listOf("FREE_CHATTING ${anna.id}") }
        // The upgrade's result is handed to the chat through receiveResult, after which the wall
        // must hide.
        shadowOf(chat).receiveResult(request.intent, shadowOf(upgrade).resultCode, null)
        waitUntil { !wall.isVisible }
    }

    @Test
    fun purchaseTheServerRejectsIsNotAcknowledged() {
        play.products["gold_month"] = "P1M" to 9_990_000L
        val max = signUp("Max", "MALE")
        val leo = signUp("Leo", "MALE")
        signIn(max)
        val offers = openSubscriberPage(openUpgradeFromSettings("Not active"))
        // Tapping the first row selects gold_month before Buy is pressed.
        row(offers, 0).performClick()
        row(offers, 0).rootView.findViewById<View>(R.id.btBuy).performClick()
        waitUntil { play.flows.isNotEmpty() }
        // Another phone has already sent this purchase's token, so the server answers FAKE.
        val purchase = play.pay()
        assertEquals("APPROVED", validateAs(leo, "gold_month", purchase.purchaseToken))
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The dialog text ends with a space after the status.
        assertEquals("Purchase status: FAKE ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A rejected purchase stays unacknowledged, the balance stays empty and the check stays
        // pending.
        assertFalse(play.owned.single().acknowledged)
        assertEquals(emptyList<String>(), subscriptions(max))
        assertTrue(checkPending)
    }

    @Test
    fun upgradeSentAsDeferredChange() {
        play.products["gold_month"] = "P1M" to 9_990_000L
        play.products["gold_three_months"] = "P3M" to 24_990_000L
        val max = signUp("Max", "MALE")
        signIn(max)
        // An acknowledged month the server approved makes the settings row read "Active".
        val month = FakePlay.Owned("gold_month", "month-${max.id}", true).also { play.owned += it }
        assertEquals("APPROVED", validateAs(max, "gold_month", month.token))
        val offers = openSubscriberPage(openUpgradeFromSettings("Active"))
        assertEquals(listOf("1 Month", "3 Months"), offerTitles(offers))
        // Buy without tapping an offer goes to gold_three_months.
        offers.rootView.findViewById<View>(R.id.btBuy).performClick()
        waitUntil { play.flows.isNotEmpty() }
        val flow = play.flows.single()
        // The flow replaces the month's token, with the DEFERRED proration mode.
        assertEquals(listOf("gold_three_months", month.token), listOf(flow.details.productId, flow.oldToken))
        assertEquals(BillingFlowParams.ProrationMode.DEFERRED, flow.prorationMode)
        // pay() removes the month from Play's owned list and adds the three-month purchase.
        play.pay()
        // The server records gold_three_months as next after gold_month, while the balance still
        // lists only gold_month.
        waitUntil { rest.nextSku(max.id, "gold_month") == "gold_three_months" }
        assertEquals(listOf("gold_month"), subscriptions(max))
        assertFalse(checkPending)
    }

    /**
     * Blocks on the future for the states of all work tagged CheckSubscriptionWorker.
     */
    private fun workStates() =
        WorkManager.getInstance(app).getWorkInfosByTag("CheckSubscriptionWorker").get().map { it.state }
}
