/*
 * Settings screen that only supplies its view binding to XMPPActivity.
 */
package com.ralrinor.ui.activity

import com.ralrinor.databinding.ActivitySettingsBinding

class SettingsActivity : XMPPActivity<ActivitySettingsBinding>() {

    override fun initBinding(): ActivitySettingsBinding =
        ActivitySettingsBinding.inflate(layoutInflater)
}
