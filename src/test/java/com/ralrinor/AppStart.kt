/*
 * Follows the launch a device makes. SplashActivity is built and set up, the intent it started is
 * read from its shadow, and that activity is built from the same intent and made visible. After
 * layout, its decor view is drawn into a bitmap that is written out as a PNG.
 */
package com.ralrinor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import com.ralrinor.ui.activity.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=AppStart`): the stub servers, FiixApplication from the
 * manifest, then SplashActivity and the screen it opens; prints that screen and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        // The class is looked up by name from the intent's component, so whichever screen the
        // splash picks is the one tested.
        val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, next).setup().visible().get()
        // The width stays 0 until a layout pass runs, and createBitmap rejects a zero size.
        waitUntil { activity.window.decorView.width > 0 }
        val fragment = (activity as? FragmentActivity)?.shown
        println("START: ${activity.javaClass.simpleName} shows ${fragment?.javaClass?.simpleName}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: screenshot target/start.png")
    }
}
