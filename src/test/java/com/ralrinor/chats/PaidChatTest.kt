/*
 * Tests the chat screen for two users who have not liked each other. The companion's message shows
 * blurred behind a blocking view, and the sender stays disabled. The chat opens either through a
 * subscription bought from the upgrade screen or by spending tokens. `buy` puts the purchase on
 * the server, and the screens are polled with `waitUntil` until the unblocked state shows.
 */
package com.ralrinor.chats

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralrinor.R
import com.ralrinor.ui.activity.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J17's paid states: the companion's messages come blurred until the chat is paid for (RestStore.isChatOpen). */
class PaidChatTest : ChatScreensTest() {

    @Test
    fun closedChatAsksForASubscriptionAndReloadsAfterTheUpgrade() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        // No mutual like here, so the chat starts closed.
        send(bob, anna, "Hi Anna")
        val chat = openChat(anna, bob, "Bohdan")
        waitUntil { chat.findViewById<TextView>(R.id.tvInput)?.text == "Hi Anna" }
        assertTrue(isBlurred(chat.findViewById(R.id.tvInput)))
        // With no tokens held, the block asks for a subscription; with tokens it offers to unlock
        // instead.
        assertEquals("Subscribe to read and answer messages", chat.findViewById<TextView>(R.id.tvBlockMessage).text)
        assertFalse(chat.findViewById<View>(R.id.etOut).isEnabled)

        chat.findViewById<View>(R.id.chatBlockingView).performClick()
        val upgrade = shadowOf(chat).nextStartedActivityForResult
        assertEquals(UpgradeActivity::class.java.name, upgrade.intent.component?.className)
        // The purchase is made on the server before the upgrade result is handed back; the result
        // then makes the screen load the chat again as paid.
        buy(anna, "gold_month")
        shadowOf(chat).receiveResult(upgrade.intent, Activity.RESULT_OK, Intent())
        waitUntil { chat.findViewById<View>(R.id.etOut).isEnabled && !chat.findViewById<View>(R.id.chatBlockingView).isShown }
        waitUntil { chat.findViewById<TextView>(R.id.tvInput)?.let { it.text == "Hi Anna" && !isBlurred(it) } == true }

        chat.findViewById<View>(R.id.ivCloseChat).performClick()
        // The test expects result code 120 and the `IS_SUBSCRIBE` extra set when a chat opened by
        // subscribing is closed.
        assertEquals(120, shadowOf(chat).resultCode)
        assertTrue(shadowOf(chat).resultIntent.getBooleanExtra("IS_SUBSCRIBE", false))
    }

    @Test
    fun tokensUnlockAClosedChatForBoth() {
        val anna = signUp("Anna")
        val bob = signUp("Bohdan", "MALE")
        send(bob, anna, "Hi Anna")
        // Tokens are bought before the chat opens, so the block offers an unlock rather than a
        // subscription.
        buy(anna, "tokens_ten")
        val chat = openChat(anna, bob, "Bohdan")
        waitUntil { chat.findViewById<TextView>(R.id.tvInput)?.text == "Hi Anna" }
        assertEquals("Unlock this chat", chat.findViewById<TextView>(R.id.tvBlockMessage).text)
        assertTrue(chat.findViewById<View>(R.id.chatBlockingView).isShown)
        assertTrue(isBlurred(chat.findViewById(R.id.tvInput)))

        chat.findViewById<View>(R.id.chatBlockingView).performClick()
        waitUntil { chat.findViewById<View>(R.id.etOut).isEnabled && !chat.findViewById<View>(R.id.chatBlockingView).isShown }
        waitUntil { chat.findViewById<TextView>(R.id.tvInput)?.let { it.text == "Hi Anna" && !isBlurred(it) } == true }
        // The test expects a balance of 9 after the unlock.
        assertEquals(9, call("GET", "purchases/balance", anna.accessToken)["tokensBalance"].asInt)
        val forBob = call("GET", "messages/conversation?companionId=${anna.id}", bob.accessToken)
        // The companion's own view of the conversation shows no payment dialog, so one unlock
        // opens the chat for both users.
        assertEquals("NONE", forBob["paymentDialog"].asJsonObject["type"].asString)
    }
}
