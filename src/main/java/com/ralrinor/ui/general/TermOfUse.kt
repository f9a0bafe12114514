/*
 * Opens the terms-of-use link from string resources in an external app through an ACTION_VIEW
 * intent.
 */
package com.ralrinor.ui.general

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralrinor.R
import com.ralrinor.core.AppLogger

class TermOfUse {
    companion object {
        fun showTermsOfUse(context: Activity?) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(context?.getString(R.string.terms_of_use_link))
                context?.startActivity(browserIntent)
            } catch (e: Exception) {
                AppLogger.printException(e)
            }
        }
    }
}
