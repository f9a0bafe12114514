package com.ralrinor.extension

import android.app.AlertDialog
import androidx.annotation.StringRes
import com.ralrinor.R

/**
 * Shows the message with an OK button. A null message shows nothing.
 */
fun AlertDialog.Builder.showInfo(message: String?) {
    message ?: return
    setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .show()
}

fun AlertDialog.Builder.showInfo(@StringRes message: Int) {
    showInfo(context.getString(message))
}
