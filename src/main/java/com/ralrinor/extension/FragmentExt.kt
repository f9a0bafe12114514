/*
 * Starts an activity for a result only when the name from the host activity's getTopActivityName
 * differs from the intent's component class. A detached fragment with a component-less intent
 * compares null to null and starts nothing.
 */
package com.ralrinor.extension

import android.content.Intent
import androidx.fragment.app.Fragment

fun Fragment.startActivityForResultSingle(intent: Intent, requestCode: Int) {
    if (activity?.getTopActivityName() != intent.component?.className) {
        startActivityForResult(intent, requestCode)
    }
}
