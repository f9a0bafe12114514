/*
 * Account screen built on XMPPActivity, with its view taken from ActivityAccountBinding. open
 * starts it from a fragment's context without extras.
 */
package com.ralrinor.ui.activity

import android.content.Intent

import androidx.fragment.app.Fragment

import com.ralrinor.databinding.ActivityAccountBinding

class AccountActivity : XMPPActivity<ActivityAccountBinding>() {

    override fun initBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }

    companion object {
        fun open(fragment: Fragment) {
            fragment.startActivity(Intent(fragment.context, AccountActivity::class.java))
        }
    }
}
