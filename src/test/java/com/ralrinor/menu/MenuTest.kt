/*
 * Clicks through the menu tab of MainActivity, reading each started intent in turn from the shadow
 * activity. It also hosts two fragments that no navigation graph holds in a plain
 * FragmentActivity, to see their lists fill.
 */
package com.ralrinor.menu

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.ui.activity.AccountActivity
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.SettingsActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.fragment.insta.InstaFragment
import com.ralrinor.ui.fragment.menu.MenuFragment
import com.ralrinor.ui.fragment.selectlikeprofile.SelectLikeProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MenuTest : AppTest() {

    /** J27: the menu tab of MainActivity starts each of its five items' screens or intents. */
    @Test
    fun menuItemsOpenTheirScreens() {
        signIn(signUp("Mira"))
        grantLocation()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitUntil { main.findViewById<android.view.View>(R.id.menuFragment) != null }
        main.findViewById<android.view.View>(R.id.menuFragment).performClick()
        // Row 4 being bound means all five menu rows are there.
        waitUntil { main.findViewById<RecyclerView>(R.id.rvMenu)?.row(4) != null }
        val menu = main.shown as MenuFragment
        val rows = main.findViewById<RecyclerView>(R.id.rvMenu)
        // Each call takes the next started intent, so it must follow exactly one click.
        fun opened(): Intent = shadowOf(main).nextStartedActivity

        // The account icon and row 0 both lead to AccountActivity.
        menu.click(R.id.ivAccount)
        assertEquals(AccountActivity::class.java.name, opened().component!!.className)
        rows.row(0)!!.performClick()
        assertEquals(AccountActivity::class.java.name, opened().component!!.className)
        rows.row(1)!!.performClick()
        opened().let {
            assertEquals(UpgradeActivity::class.java.name, it.component!!.className)
            // The upgrade screen is told it was opened from settings_screen.
            assertEquals("settings_screen", it.getStringExtra("PURCHASE_PLACE_KEY"))
        }
        rows.row(2)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, opened().component!!.className)
        rows.row(3)!!.performClick()
        // The invite row starts a chooser; the send intent with the invite text sits inside it as
        // EXTRA_INTENT.
        val share = opened().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.invite_sms_text), share.getStringExtra(Intent.EXTRA_TEXT))
        rows.row(4)!!.performClick()
        // The last row opens the store page of this package by its market Uri.
        assertEquals("market://details?id=com.ralrinor", opened().dataString)
    }

    /**
     * J30: the two screens that are in no graph (the others are opened by ScreensTest) show their
     * lists when a host shows them.
     */
    @Test
    fun screensWithNoGraphOpen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        for ((fragment, list) in listOf(InstaFragment() to R.id.rvInsta, SelectLikeProfileFragment() to R.id.rvUsers)) {
            // commitNow attaches the fragment at once, replacing the previous one in the content
            // view.
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            // A bound first row shows the list has received data.
            waitUntil { fragment.view?.findViewById<RecyclerView>(list)?.row(0) != null }
        }
    }
}
