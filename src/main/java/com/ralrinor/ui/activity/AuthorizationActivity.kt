/*
 * Authorization screen built on BaseActivity, with two ways to start it. open places it on the
 * current task, while openOnTop replaces the whole task with it.
 */
package com.ralrinor.ui.activity

import android.content.Context
import android.content.Intent

import com.ralrinor.core.ui.BaseActivity
import com.ralrinor.databinding.ActivityAuthorizationBinding

class AuthorizationActivity : BaseActivity<ActivityAuthorizationBinding>() {
    override fun initBinding(): ActivityAuthorizationBinding {
        return  ActivityAuthorizationBinding.inflate(layoutInflater)
    }

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, AuthorizationActivity::class.java))
        }

        fun openOnTop(context: Context) {
            val intent = Intent(context, AuthorizationActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK. Combined, they finish every
            // activity already in the task, so Back cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
