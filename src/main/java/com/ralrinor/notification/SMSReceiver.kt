/*
 * Captures a one-time code from an incoming SMS through the Play services SMS User Consent flow,
 * tied to a fragment's lifecycle. The instance adds itself as an observer of the fragment
 * lifecycle. It registers a broadcast receiver on create, starts listening for a consent SMS on
 * each resume and unregisters on destroy. When a matching SMS arrives, the receiver launches the
 * consent activity for result with SMS_CONSENT_REQUEST, and findVerificationCode reads the result
 * Intent.
 */
package com.ralrinor.notification

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSReceiver(private val fragment: Fragment) : LifecycleObserver {

    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                when (smsRetrieverStatus.statusCode) {
                    // Other status codes, such as a timeout, are ignored; listening restarts only
                    // on the next resume.
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            fragment.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }

    init {
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Returns the first run of digits in the message, e.g. "Your code 4821, valid 5 min" gives
     * "4821"; returns an empty string when the data, the message or any digit is absent.
     */
    fun findVerificationCode(data: Intent?): String {
        data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
            "[\\d]+".toRegex().find(message)?.let { matchResult ->
                return matchResult.value
            }
        }

        return ""
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startReceiver() {
        // Passing null sets no sender filter, so an SMS from any number can trigger the consent
        // prompt.
        SmsRetriever.getClient(fragment.activity!!).startSmsUserConsent(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun setup() {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Play services sends this broadcast, so from Android 14 the receiver must be exported; its
        // send permission keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.activity?.registerReceiver(
                smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
            )
        } else {
            fragment.activity?.registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopReceiver() {
        fragment.activity?.unregisterReceiver(smsVerificationReceiver)
    }

    companion object {
        const val SMS_CONSENT_REQUEST = 101
    }
}
