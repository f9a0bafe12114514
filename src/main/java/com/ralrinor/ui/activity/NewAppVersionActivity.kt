/*
 * Shows a forced-upgrade screen whose button opens the store listing. openOnTop starts it in a new
 * task, clearing every other activity. It can pass an update URL whose "id" query parameter
 * chooses the package to open; without one, the app's own package is used.
 */
package com.ralrinor.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralrinor.core.ui.BaseActivity
import com.ralrinor.databinding.ActivityNewAppVersionBinding

class NewAppVersionActivity : BaseActivity<ActivityNewAppVersionBinding>() {

    companion object {
        private const val urlKey = "url"

        fun openOnTop(context: Context, updateUrl: String?) {
            val intent = Intent(context, NewAppVersionActivity::class.java)

            if (updateUrl != null) {
                intent.putExtra(urlKey, updateUrl)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    override fun initBinding() = ActivityNewAppVersionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved once in onCreate, so the click always opens the same listing.
        val packageName = getGooglePlayAppPackage() ?: this.packageName
        binding.btUpgrade.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        }
    }

    /**
     * For example, a URL ending in "?id=x" gives x. A missing extra or a missing id gives null.
     */
    private fun getGooglePlayAppPackage(): String? {
        intent.getStringExtra(urlKey)?.let {
            Uri.parse(it).getQueryParameter("id")?.let { packageName ->
                return packageName
            }
        }
        return null
    }
}
