/*
 * Sends the user to the store's subscription list for this app's package through a view intent
 * that the system resolves.
 */
package com.ralrinor.core

import android.content.Context
import android.content.Intent
import android.net.Uri

object Intents {

    /**
     * Opens the store's subscription management page for this app.
     */
    fun openPlayMarketSubscribes(context: Context?) {
        // A null context makes the call a silent no-op instead of a crash.
        context ?: return
        val uri = Uri.parse(
            "https://play.google.com/store/account/subscriptions?package=${context.packageName}"
        )
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
