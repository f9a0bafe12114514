/*
 * Drives the listed activities with a real signed-in session against the stub server. Each intent
 * either comes from the app's own open function, through started, or is built directly. The
 * activity is then set up. When it hosts a NavHostFragment, the graph's fragment destinations are
 * compared with the listed ones, and each is navigated to and awaited with shown. The activity is
 * torn down before the next one is built.
 */
package com.ralrinor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.model.ProfilePhoto
import com.ralrinor.model.category.Category
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.ui.activity.AccountActivity
import com.ralrinor.ui.activity.AuthorizationActivity
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.NewAppVersionActivity
import com.ralrinor.ui.activity.SettingsActivity
import com.ralrinor.ui.activity.SplashActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.activity.VisitorsOverlayActivity
import com.ralrinor.ui.fragment.menu.account.category.CategoryFragment
import com.ralrinor.ui.fragment.menu.account.edit.EditPhotoFragment
import com.ralrinor.ui.general.ImageViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Each of the ten activities opens as the app opens it, with a signed-up user signed in, and its
 * host's NavController reaches every fragment destination of its graph with the arguments the
 * fragment reads.
 */
class ScreensTest : AppTest() {

    @Test
    fun everyActivityOpensEveryDestinationOfItsGraph() {
        // The permission and a GPS fix at the same point that signUp sends by default keep the
        // device and the server in agreement on where the user is.
        grantLocation()
        deviceAt(50.45 to 30.52)
        // Two people are signed up: me is the one signed in, and other is the companion for the
        // chat, profile and visitor screens.
        val me = signUp("Olena")
        val other = signUp("Taras", gender = "MALE")
        signIn(me)
        // Takes the first category key the server returns for me; an empty category list would
        // fail here.
        val categoryKey = call("GET", "profile/extended/categories", me.accessToken)["categories"]
            .asJsonArray[0].asJsonObject["categoryKey"].asString

        // Each intent maps to the fragment destinations its graph must hold, together with the
        // arguments to navigate with. An empty map expects no fragment destinations.
        val screens: List<Pair<Intent, Map<Int, Bundle?>>> = listOf(
            Intent(app, SplashActivity::class.java) to emptyMap(),
            started { AuthorizationActivity.open(it) } to destinations(R.id.phoneNumberFragment,
                R.id.sMSCodeConfirmationFragment, R.id.nameDateQuestionnaireFragment, R.id.authQuestionnaireFirstFragment,
                R.id.autQuestionnaireSecondFragment, R.id.uploadProfilePhotoFragment, R.id.userLocationFragment,
                R.id.preloaderFragment),
            started { MainActivity.open(it) } to destinations(R.id.users360Fragment, R.id.likerFragment,
                R.id.connectionsFragment, R.id.menuFragment, R.id.filterPagerFragment, R.id.sortingFragment,
                R.id.rateFragment, R.id.viewerProfileFragment),
            started { ChatActivity.show(it, ChatCompanion(other.id, "Taras", null)) } to
                destinations(R.id.chatConversationFragment),
            started { ChatActivity.showSupportChat(it) } to destinations(R.id.chatConversationFragment),
            Intent(app, AccountActivity::class.java) to destinations(R.id.accountFragment,
                R.id.editAccountInfoFragment, R.id.aboutMeFragment, R.id.locationFragment) + mapOf(
                R.id.editPhotoFragment to bundleOf(EditPhotoFragment.CURRENT_PHOTO_INDEX to 0),
                R.id.categoryFragment to bundleOf(CategoryFragment.CATEGORY_KEY to Category(categoryKey))),
            Intent(app, SettingsActivity::class.java) to destinations(R.id.settingsFragment,
                R.id.blockListFragment, R.id.notificationSettingsFragment, R.id.accountingFragment, R.id.feedbackFragment),
            started { UpgradeActivity.open(it, PurchasePlaceValues.SETTINGS) } to
                destinations(R.id.upgradeFragment, R.id.upgradeBeSubscriberFragment),
            started { ViewerProfileActivity.open(it, ChatCompanion(other.id, "Taras", null)) } to
                destinations(R.id.viewerProfileFragment, R.id.viewingProfileDetailFragment),
            started { VisitorsOverlayActivity.open(it, arrayListOf(ViewProfileEvent(other.id, null, "Taras"))) } to
                destinations(R.id.visitorsOverlayFragment),
            started { NewAppVersionActivity.openOnTop(it, "market://details?id=com.ralrinor") } to emptyMap(),
        )
        for ((intent, destinations) in screens) {
            // The class comes from the intent's component, so intents built by open functions need
            // no class named here.
            val activityClass = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
            // setup() takes the activity through create, start and resume.
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            // An activity without a nav host skips the graph checks and is only opened and
            // destroyed.
            val host = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            if (host != null) {
                // navController.graph throws until a graph is set, which may happen after setup,
                // so runCatching turns the wait into polling.
                waitUntil { runCatching { host.navController.graph }.isSuccess }
                val graph = host.navController.graph
                // Only fragment destinations are compared. The chat graph also holds
                // imageViewerFragment, which is reached below through ImageViewerFragment.show
                // rather than navigate, so it is added to the expected set.
                assertEquals(graph.filterIsInstance<FragmentNavigator.Destination>().map { it.id }.toSet(),
                    destinations.keys + if (graph.id == R.id.chat_nav_graph) setOf(R.id.imageViewerFragment) else setOf())
                for ((id, arguments) in destinations) {
                    // The start destination is already showing after setup, so it is checked
                    // without navigating.
                    if (id != graph.startDestination) host.navController.navigate(id, arguments)
                    // Navigation commits fragment transactions asynchronously, so shown polls
                    // until the destination's class is the host's last child, resumed and with its
                    // view.
                    val fragment = shown(host, (graph.findNode(id) as FragmentNavigator.Destination).className)
                    // Both chat intents reach this branch: the companion chat and the support
                    // chat.
                    if (id == R.id.chatConversationFragment) {
                        // The viewer is not a graph destination the app navigates to: the chat shows it itself.
                        ImageViewerFragment.show(ImageView(fragment.context).apply { setImageResource(R.mipmap.ic_launcher) },
                            fragment, 0, R.id.navHostFragmentChat, listOf(ProfilePhoto(path = rest.baseUrl)), 0)
                        // The viewer must become the host's last child fragment, resumed and with
                        // its view.
                        shown(host, ImageViewerFragment::class.java.name)
                    }
                }
            }
            // Each activity is destroyed before the next one is built, so the screens do not
            // overlap.
            controller.pause().stop().destroy()
        }
    }

    /**
     * Destinations that take no arguments map to a null Bundle, which navigate accepts.
     */
    private fun destinations(vararg ids: Int) = ids.associateWith { null as Bundle? }

    /** The intent that the app's own open function starts from another screen. */
    private fun started(open: (Context) -> Unit): Intent {
        // A bare Activity that is never set up is enough as the context the open function starts
        // from.
        val from = Robolectric.buildActivity(Activity::class.java).get()
        open(from)
        // Returns the intent the open function started without launching it.
        return shadowOf(from).nextStartedActivity
    }

    /** Waits until the host shows a fragment of this class, resumed, with its view. */
    private fun shown(host: NavHostFragment, className: String): Fragment {
        var fragment: Fragment? = null
        waitUntil {
            // The last child fragment is the one the latest committed transaction added.
            fragment = host.childFragmentManager.fragments.lastOrNull()
            fragment?.javaClass?.name == className && fragment!!.isResumed && fragment!!.view != null
        }
        // The wait ends only once fragment has matched, so it is non-null here.
        return fragment!!
    }
}
