/*
 * Hides and shows the soft keyboard through the system InputMethodManager, and tracks for a
 * fragment whether the keyboard is open. Tracking measures the visible window frame on every
 * global layout pass, reports only changes of status, and unhooks itself when the fragment's view
 * lifecycle is destroyed.
 */
package com.ralrinor.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object KeyboardManager {

    /**
     * The keyboard counts as open when it covers more than this share of the window height.
     */
    private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

    enum class KeyboardStatus {
        OPEN,
        CLOSE
    }

    fun hideKeyBoard(view: View?) {
        view ?: return
        getInputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyBoard(activity: Activity?) {
        activity ?: return
        // With nothing focused, the decor view still supplies the window token to hide the
        // keyboard from.
        val view = activity.currentFocus ?: activity.window.decorView
        getInputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyBoard(view: View) {
        // Focus comes first, since the input method shows the keyboard only for a focused view.
        view.requestFocus()
        getInputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Calls the listener each time the keyboard opens or closes while the fragment's view exists.
     * Call it once the view is created.
     */
    fun addStatusChangeListener(fragment: Fragment, listener: (status: KeyboardStatus) -> Unit) {
        val rootView = fragment.view ?: return
        // Starting at CLOSE, a keyboard that is already open at registration is reported on the
        // first layout pass.
        var lastStatus = KeyboardStatus.CLOSE

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            val windowHeight = rootView.rootView.height
            // E.g. a 2000 px window whose visible bottom is at 1400 gives 600 px, above 2000 ×
            // 0.15 = 300, so OPEN.
            val keyboardHeight = windowHeight - visibleFrame.bottom
            val status = if (keyboardHeight > windowHeight * KEYBOARD_MIN_HEIGHT_RATIO) {
                KeyboardStatus.OPEN
            } else {
                KeyboardStatus.CLOSE
            }
            if (status != lastStatus) {
                lastStatus = status
                listener(status)
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The layout listener holds rootView and the callback; removing it on the
                    // view's ON_DESTROY ends the reports, so a recreated view needs a new call.
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            }
        })
    }

    private fun getInputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
