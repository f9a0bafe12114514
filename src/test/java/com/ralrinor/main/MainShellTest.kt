/*
 * Checks the main screen's start after a sign-in: the permissions it asks for, the workers it
 * queues, the people list and navigation, the connections badge and the push token the server
 * receives. Before the activity starts, a Firebase token is written into the app's shared
 * preferences, the subscription check flag is set, and any queued LocationWorker is cancelled, so
 * that what the test sees afterwards comes from this start. Anna's like, sent before the sign-in,
 * makes the badge 1; her message near the end takes it to 2.
 */
package com.ralrinor.main

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.ralrinor.R
import com.ralrinor.storages.billing.IBillingParamStorage
import com.ralrinor.ui.fragment.around360.Users360Fragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Firebase messaging keeps its state per class loader, and this test reads the token a phone
 * keeps: it runs in a class loader of its own (the package instrumented marks it).
 */
@Config(instrumentedPackages = ["com.google.firebase.messaging"])
class MainShellTest : MainScreens() {

    @Test
    fun asksPermissionsStartsWorkersShowsPeopleAndBadges() {
        val me = signUp("Max", gender = "MALE")
        val anna = signUp("Anna")
        signUp("Olha")
        // This like is what the connections badge counts as 1 further down.
        call("POST", "relations/like", anna.accessToken, json("""{"targetProfileId":${me.id}}"""))
        signIn(me)
        tutorialsSeen()
        firebaseHasToken("token-of-this-phone")
        koin<IBillingParamStorage>().saveIsNeedCheckPurchaseOnGoogle(true)
        deviceAt(KYIV)

        val work = WorkManager.getInstance(app)
        // Cancelled and awaited, so a LocationWorker queued earlier cannot pass for one queued by
        // the screen.
        work.cancelUniqueWork("LocationWorker").result.get()
        val purchaseChecks = work.getWorkInfosByTag("CheckSubscriptionWorker").get().map { it.id }

        val controller = startMain()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        // Both sides are sorted, so the order of the request does not matter.
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS).sorted(),
            asked.requestedPermissions.sorted()
        )
        // Location is granted before the result is handed to the activity, so a permission check
        // made then finds it granted.
        grantLocation()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        controller.pause().resume()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.animLayout).visibility)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("LocationWorker").get().single().state)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosByTag("CheckSubscriptionWorker").get().single { it.id !in purchaseChecks }.state)

        // Two rows: Anna and Olha.
        waitUntil { (peopleList(activity)?.childCount ?: 0) == 2 }
        assertTrue(activity.shown is Users360Fragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.animLayout).visibility)
        val navigation = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(View.VISIBLE, navigation.visibility)
        assertEquals(listOf(R.id.users360Fragment, R.id.likerFragment, R.id.connectionsFragment, R.id.menuFragment),
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
        waitUntil { navigation.getBadge(R.id.connectionsFragment)?.number == 1 }
        // The server's stored push token for me has to become the one seeded into the phone.
        waitUntil { rest.pushToken(me.id) == "token-of-this-phone" }

        call("POST", "messages/message", anna.accessToken, json("""{"toId":${me.id},"type":"text","data":"Hi"}"""))
        waitUntil { navigation.getBadge(R.id.connectionsFragment)?.number == 2 }
    }

    /** The token Firebase keeps on the phone from an earlier registration. */
    private fun firebaseHasToken(token: String) {
        val senderId = FirebaseApp.getInstance().options.gcmSenderId
        // The stored entry carries this app's version code along with the token and the current
        // time.
        val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString(
            "|T|$senderId|*",
            JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", System.currentTimeMillis()).toString()
        ).commit()
    }
}
