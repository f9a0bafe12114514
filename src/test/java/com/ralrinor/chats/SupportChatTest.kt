/*
 * Opens the support chat from two places: the settings list and the help link of the upgrade
 * screen. `assertSupportChat` checks the intent each one sends. The chat started from the settings
 * intent is checked for support behaviour: no report button, a picture that opens nothing, and a
 * sent message that the server lists under the support companion. `tap` finds a list row by its
 * text and clicks it.
 */
package com.ralrinor.chats

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.R
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.SettingsActivity
import com.ralrinor.ui.activity.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J18: the support chat (profile 483), from the settings and from the upgrade screen. */
class SupportChatTest : ChatScreensTest() {

    @Test
    fun supportChatOpensFromSettingsAndTheUpgradeScreen() {
        val anna = signUp("Anna")
        signIn(anna)
        val settings = start(SettingsActivity::class.java)
        // The contact-us row of the settings list starts the support chat.
        tap(settings, R.id.rvSettings, settings.getString(R.string.contact_us))
        val intent = shadowOf(settings).nextStartedActivity
        assertSupportChat(intent)

        val chat = start(ChatActivity::class.java, intent)
        // The chat is ready once its sender is enabled and the header reads "Support".
        waitUntil { chat.findViewById<View>(R.id.etOut).isEnabled && chat.findViewById<TextView>(R.id.tvUserName).text == "Support" }
        assertFalse(chat.findViewById<View>(R.id.btReportUser).isShown)
        chat.findViewById<View>(R.id.ivUser).performClick()
        // Tapping the picture starts no activity in the support chat.
        assertNull(shadowOf(chat).nextStartedActivity)
        chat.findViewById<EditText>(R.id.etOut).setText("I need help")
        chat.findViewById<View>(R.id.btSend).performClick()
        // The server's support conversation holds exactly the one message sent.
        waitUntil {
            call("GET", "messages/conversation?companionId=483", anna.accessToken)["list"].asJsonArray
                .map { it.asJsonObject["data"].asString } == listOf("I need help")
        }

        val upgrade = start(UpgradeActivity::class.java, Intent(app, UpgradeActivity::class.java))
        // Choosing the subscriber option on the upgrade screen shows the help link.
        tap(upgrade, R.id.rvPreferredProgram, upgrade.getString(R.string.be_subscriber))
        waitUntil { upgrade.findViewById<View>(R.id.tvHelp)?.isShown == true }
        upgrade.findViewById<View>(R.id.tvHelp).performClick()
        assertSupportChat(shadowOf(upgrade).nextStartedActivity)
    }

    private fun assertSupportChat(intent: Intent) {
        assertEquals(ChatActivity::class.java.name, intent.component?.className)
        assertEquals(483L, intent.getParcelableExtra<ChatCompanion>("CHAT_COMPANION")?.profileId)
        // The extra must be set; a missing extra reads as false and fails the check.
        assertTrue(intent.getBooleanExtra("IS_SUPPORT_CHAT", false))
    }

    /** Taps the row of the list that shows the text. */
    private fun tap(activity: Activity, listId: Int, text: String) {
        // Evaluated again on each poll, and it searches only the children laid out now; a row
        // matches when one of its texts equals the given text exactly.
        val row = {
            activity.findViewById<RecyclerView>(listId)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            }
        }
        waitUntil { row() != null }
        row()!!.performClick()
    }
}
