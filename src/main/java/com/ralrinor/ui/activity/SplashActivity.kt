/*
 * Decides where the app starts: with no stored auth token it opens the authorization screen,
 * otherwise the main screen.
 */
package com.ralrinor.ui.activity

import android.os.Bundle
import com.ralrinor.core.ui.BaseActivity
import com.ralrinor.databinding.ActivitySplashBinding
import com.ralrinor.storages.auth.IAuthStorage
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private val authStorage: IAuthStorage by inject()

    override fun initBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (authStorage.getUserDataAuthToken() == null) {
            AuthorizationActivity.open(this)
        } else {
            MainActivity.open(this)
        }

        // Finishing right away keeps back navigation from returning to the splash screen.
        finish()
    }
}
