package com.ralrinor.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import androidx.lifecycle.MutableLiveData
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.model.AccessCredential
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.compatibility.IOldFiixCompatibilityStorage
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.NewAppVersionActivity
import com.ralrinor.ui.activity.SplashActivity
import com.ralrinor.ui.fragment.authorization.PhoneNumberFragment
import com.ralrinor.ui.fragment.authorization.questionnaire.NameDateQuestionnaireFragment
import com.ralrinor.utils.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J1, J2, J39, J40: a stored session, a known number, the SMS consent, a forced update; then the code rules. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest : AuthTest() {

    @Test
    fun storedTokenOpensMain() {
        signIn(signUp("Marta"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        check(splash.started(MainActivity::class.java))
        check(splash.isFinishing)
    }

    @Test
    fun knownNumberGoesToMainWithItsPhotoCached() {
        val user = signUp("Iryna")
        rest.smsResendIntervalSeconds = 0 // signUp asked for a code for this number moments ago
        val auth = launch()
        auth.enterPhone(user.phone).codeField.setText(rest.smsCode(user.phone))
        await { auth.isFinishing }
        check(auth.started(MainActivity::class.java))
        checkNotNull(ImageUtils.getProfileImage(app))
        assertEquals(user.id, call("GET", "profile", koin<IAuthStorage>().getUserDataAuthToken())["id"].asLong)
    }

    /**
     * A phone with the old app's token: the consent SMS fills the code (also when the code dialog is
     * shown a second time), the legacy login is refused and the questionnaire opens, where an empty
     * first name is refused.
     */
    @Test
    fun consentedSmsFillsTheCodeAndACandidateGoesToTheQuestionnaire() {
        oldAppToken(app, "old-app-token")
        val auth = launch()
        val phone = newPhone()
        val dialog = auth.enterPhone(phone)
        // Closed with Back and shown again once the countdown is over: the SMS is read as on the first showing.
        rest.smsResendIntervalSeconds = 0
        dialog.requireDialog().onBackPressed()
        await { !dialog.isAdded }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        check(auth.enterPhone(phone) === dialog)
        val consent = Intent("sms.user.consent")
        val retrieved = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        // The test's broadcasts come from the app's context: only while it holds Play services' send permission
        // does the receiver take them, as it takes only Play services' on a phone.
        app.sendBroadcast(Intent(retrieved))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        check(auth.started { it.action == consent.action } == null)
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(retrieved)
        var request: Intent? = null
        await { request = auth.started { it.action == consent.action }; request != null }
        shadowOf(auth).receiveResult(request!!, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "${rest.smsCode(phone)} is your verification code"))
        assertEquals(4, dialog.codeField.text.length)

        auth.waitFor<NameDateQuestionnaireFragment>().apply {
            assertEquals("old-app-token", koin<IOldFiixCompatibilityStorage>().getOldRalriNorUserToken())
            // A year without a month is no birth date yet
            binding.etFirstName.setText("Ivan")
            binding.etLastName.setText("Tester")
            with(binding.datePicker.binding.spYear) { setSelection((1 until count).first { adapter.getItem(it) == "1995" }) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next.click()
            assertEquals(getString(R.string.please_enter_all_data), message())
            tapDialogButton(AlertDialog.BUTTON_POSITIVE)
            enterNameAndDate("", "Tester")
            next.click()
            assertEquals(getString(R.string.please_enter_all_data), message())
            check(isResumed)
        }
    }

    @Test
    fun unsupportedVersionOpensTheUpdateScreen() {
        rest.minAppVersion = Int.MAX_VALUE
        val auth = launch()
        val screen = auth.waitFor<PhoneNumberFragment>()
        screen.binding.etPhoneNumber.setText("0501234567")
        screen.binding.include.btNext.click()
        var update: Intent? = null
        await { update = auth.started { it.component?.className == NewAppVersionActivity::class.java.name }; update != null }
        assertEquals("market://details?id=com.ralrinor", update!!.getStringExtra("url"))
        val screenOnTop = start(update!!)
        screenOnTop.findViewById<View>(R.id.btUpgrade).click()
        assertEquals(Uri.parse("market://details?id=com.ralrinor"), screenOnTop.started { it.action == Intent.ACTION_VIEW }!!.data)
    }

    /**
     * The countdown, a wrong code, a role that is neither candidate nor user, then a resend that the server finds too
     * early: its own wait is shown, and the dialog, closed while it runs, comes back on Next.
     */
    @Test
    fun wrongCodeOtherRoleAndTooEarlyResend() {
        rest.smsResendIntervalSeconds = 600
        val auth = launch()
        val phone = newPhone()
        val dialog = auth.enterPhone(phone)
        val countdown = dialog.view(R.id.tvLeftTimeTonNextSms) as TextView
        val resend = dialog.view(R.id.tvResentCode)
        fun secondsLeft() = countdown.text.filter(Char::isDigit).toString().toIntOrNull() ?: 0
        await { countdown.isShown && secondsLeft() in 1..29 }
        check(!resend.isEnabled)

        dialog.codeField.setText(rest.smsCode(phone)!!.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        await { message() == "Wrong verification code" }
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("", dialog.codeField.text.toString())
        check(dialog.isResumed)

        // An answer whose role is neither candidate nor user leaves the dialog open.
        @Suppress("UNCHECKED_CAST")
        (auth.viewModel.checkSMSCodeInfo() as MutableLiveData<Source<AccessCredential>>).value =
            Source.Success(AccessCredential("access", "refresh", listOf(AccessCredential.ROLE_ANONYMOUS)))
        check(dialog.isResumed && !auth.isFinishing && !auth.started(MainActivity::class.java))
        check(auth.shown is PhoneNumberFragment)

        // The app's 30 s pass; the server still wants most of its 600 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        await { resend.isEnabled && !countdown.isShown }
        resend.click()
        await { countdown.isShown && secondsLeft() in 31..600 }
        check(!resend.isEnabled)
        check(message() == null)

        // Closed with Back while the countdown runs: Next on the phone screen shows it again.
        dialog.requireDialog().onBackPressed()
        await { !dialog.isAdded }
        check(auth.enterPhone(phone) === dialog)
    }
}
