package com.ralrinor.auth

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.ui.activity.SplashActivity
import com.ralrinor.ui.dialog.SMSCodeConfirmationDialog
import com.ralrinor.ui.fragment.authorization.AuthorizationViewModel
import com.ralrinor.ui.fragment.authorization.PhoneNumberFragment
import com.ralrinor.ui.fragment.authorization.questionnaire.AutQuestionnaireSecondFragment
import com.ralrinor.ui.fragment.authorization.questionnaire.AuthQuestionnaireFirstFragment
import com.ralrinor.ui.fragment.authorization.questionnaire.NameDateQuestionnaireFragment
import org.junit.After
import org.junit.Before
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Sign-up and sign-in as a person goes through them: the app's own activities, fragments and dialogs. */
abstract class AuthTest : AppTest() {

    /** Receivers are checked as Android 14 checks them for an app that targets it. */
    @Before
    fun deviceRules() {
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
    }

    @After
    fun serverDefaults() {
        System.clearProperty("robolectric.validateReceiverExportFlags")
        rest.smsResendIntervalSeconds = 30
        rest.minAppVersion = 0
    }

    /** Waits as waitUntil does, long enough for a loaded machine. */
    protected fun await(condition: () -> Boolean) = waitUntil(60, condition)

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Starts the activity that an intent of the app names, as the system would. */
    protected fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().also { controllers[it.get()] = it }.get()

    /** The user goes to another app's screen, such as the system settings, and comes back. */
    protected fun Activity.leaveAndComeBack() {
        controllers.getValue(this).pause().stop().restart().resume()
    }

    /** The launcher's first screen, SplashActivity; returns the activity it opens. */
    protected fun launch(): FragmentActivity =
        start(shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).nextStartedActivity) as FragmentActivity

    protected inline fun <reified T : Fragment> FragmentActivity.waitFor(): T {
        await { shown is T && shown!!.isResumed }
        return shown as T
    }

    protected val FragmentActivity.viewModel get() = getViewModel<AuthorizationViewModel>()

    /** The next activity that this one started and that matches, past the others (such as permission requests). */
    protected fun Activity.started(match: (Intent) -> Boolean): Intent? =
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull(match)

    protected fun Activity.started(activity: Class<out Activity>) = started { it.component?.className == activity.name } != null

    protected fun View.click() = check(performClick())

    protected fun Fragment.view(id: Int): View = requireView().findViewById(id)

    protected fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    /** The next button of a screen's or dialog's progress-button include. */
    protected val Fragment.next: View get() = view(R.id.include).findViewById(R.id.btNext)

    /** The message of the info dialog on top, or null. */
    protected fun message(): String? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        ?.let { shadowOf(it).message?.toString() }

    /** Taps a button of the dialog on top and waits until the dialog has handled it and closed. */
    protected fun tapDialogButton(which: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(which).click()
        await { !dialog.isShowing }
    }

    /** Types the number on the phone screen (picker set to its country) and taps next; returns the code dialog. */
    protected fun FragmentActivity.enterPhone(phone: String): SMSCodeConfirmationDialog {
        val screen = waitFor<PhoneNumberFragment>()
        screen.binding.countryCodePicker.setCountryForPhoneCode(phone.take(3).toInt())
        screen.binding.etPhoneNumber.setText("0" + phone.drop(3))
        screen.binding.include.btNext.click()
        await { screen.codeDialog()?.isResumed == true }
        return screen.codeDialog()!!
    }

    protected fun PhoneNumberFragment.codeDialog() =
        childFragmentManager.fragments.filterIsInstance<SMSCodeConfirmationDialog>().firstOrNull()

    protected val SMSCodeConfirmationDialog.codeField: EditText get() = view(R.id.etSmsCode) as EditText

    /** Fills first and last name and picks a birth date (May 1995) on the spinners. */
    protected fun NameDateQuestionnaireFragment.enterNameAndDate(first: String, last: String) {
        binding.etFirstName.setText(first)
        binding.etLastName.setText(last)
        with(binding.datePicker.binding) {
            spYear.setSelection((1 until spYear.count).first { spYear.adapter.getItem(it) == "1995" })
            spMonth.setSelection(5)
        }
        await { binding.datePicker.getSelectedDate().startsWith("1995-05") }
    }

    /** Name, birth date and the first entry of each list of both questionnaire steps; ends on the photo screen. */
    protected fun FragmentActivity.answerQuestionnaire(first: String) {
        waitFor<NameDateQuestionnaireFragment>().apply {
            enterNameAndDate(first, "Tester")
            next.click()
        }
        waitFor<AuthQuestionnaireFirstFragment>().apply {
            listOf(binding.rvRelationship, binding.rvLookingFor, binding.rvYourRelationship).forEach { it.pickFirst() }
            next.click()
        }
        waitFor<AutQuestionnaireSecondFragment>().apply {
            listOf(binding.rvEducation, binding.rvReligion, binding.rvPersonality).forEach { it.pickFirst() }
            next.click()
        }
    }

    /** Taps the first entry of a list once the server's items are in it. */
    private fun RecyclerView.pickFirst() {
        await { childCount > 0 }
        getChildAt(0).click()
    }

    /**
     * Answers the app's pending permission request as the phone does when the user allows it: a
     * permission that the manifest does not declare is refused without asking.
     */
    protected fun FragmentActivity.allowRequestedPermissions() = answerRequestedPermissions(allow = true)

    /** The system's answer goes back to the request, as on a phone, so the activity may ask again later. */
    protected fun FragmentActivity.answerRequestedPermissions(allow: Boolean) {
        val request = started { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }!!
        val asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val declared = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val granted = asked.filter { allow && it in declared }
        granted.forEach { shadowOf(app).grantPermissions(it) }
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", asked
                .map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()))
    }

    /** Answers the pending gallery pick or camera shot with a photo, as the picker or camera app would. */
    protected fun FragmentActivity.answerImageRequest() {
        val request = started { it.action == Intent.ACTION_PICK || it.action == MediaStore.ACTION_IMAGE_CAPTURE }!!
        val fromGallery = request.action == Intent.ACTION_PICK
        val uri = if (fromGallery) Uri.parse("content://media/external/images/media/7")
        else request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(contentResolver).registerInputStream(uri, PNG.inputStream())
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, if (fromGallery) Intent().setData(uri) else null)
    }

    /** The phone has a camera app that takes pictures for other apps. */
    protected fun installCamera() {
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** The phone's location: allowed, GPS on with a fix at these coordinates, or location off. */
    protected fun deviceLocation(latitude: Double? = null, longitude: Double? = null) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(latitude != null)
        if (latitude == null || longitude == null) return
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** The user allows location on the screen's first prompt. */
    protected fun FragmentActivity.allowLocation() {
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        allowRequestedPermissions()
    }

    companion object {
        /** A phone left this token of the app's old version in its preferences. */
        fun oldAppToken(app: Application, token: String) =
            app.getSharedPreferences("fiix_profile", 0).edit().putString("fiix_user_token", token).commit()
    }
}

