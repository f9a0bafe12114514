/*
 * Walks a new user through sign-up on the app's real screens, using the AuthTest helpers, then
 * checks what the view model collected and what the server's profile returns. Each test launches
 * from SplashActivity, enters a fresh number, types the code the stub server issued and answers
 * both questionnaire steps before the photo and location screens. Order matters: each permission
 * or image request is answered only after the tap that raises it, and deviceLocation is set before
 * the location screen appears.
 */
package com.ralrinor.auth

import android.app.AlertDialog
import android.provider.Settings
import android.widget.AutoCompleteTextView
import com.ralrinor.R
import com.ralrinor.extension.LOCATION_PERMISSIONS
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.fragment.authorization.PreloaderFragment
import com.ralrinor.ui.fragment.authorization.UploadProfilePhotoFragment
import com.ralrinor.ui.fragment.authorization.UserLocationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.device.ShadowPlacesGeocoder

/** J1-J6: a new user from the launcher through phone, code, questionnaire, photo and location to the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPlacesGeocoder::class])
class SignUpTest : AuthTest() {

    @Test
    fun newUserSignsUpFromSplashToMain() {
        val auth = launch()
        val phone = newPhone()
        val dialog = auth.enterPhone(phone)
        // enterPhone split the number into a three-digit country code and the rest; the dialog
        // shows it whole, after a plus sign.
        assertEquals("+$phone", dialog.text(R.id.tvPhoneNumber))
        dialog.codeField.setText(rest.smsCode(phone))
        auth.answerQuestionnaire("Olena")

        auth.waitFor<UploadProfilePhotoFragment>().apply {
            binding.btGallery.click()
            // The gallery pick is looked for only after the permission request before it has been
            // answered.
            auth.allowRequestedPermissions()
            auth.answerImageRequest()
            next.click()
        }
        // Set before the location screen opens, so a GPS fix at these coordinates is already there
        // when the app asks.
        deviceLocation(50.44, 30.51)
        auth.waitFor<UserLocationFragment>().apply {
            auth.allowLocation()
            // The place name comes from ShadowPlacesGeocoder, which the class config installs.
            await { text(R.id.etLocationDistrict) == "Kyiv, Ukraine" }
            next.click()
        }
        auth.waitFor<PreloaderFragment>()
        await { auth.isFinishing }
        check(auth.started(MainActivity::class.java))

        val answers = auth.viewModel.profileData
        // enterNameAndDate picked 1995 and month index 5; the day is never chosen, so it stays on
        // the first.
        assertEquals(listOf("Olena", "Tester", "1995-05-01", "UA"),
            listOf(answers.firstName, answers.lastName, answers.dateOfBirth, answers.userAddress?.countryCode))
        val profile = call("GET", "profile", koin<IAuthStorage>().getUserDataAuthToken())
        assertEquals(listOf("Olena", 31, answers.genderKey, "Kyiv", "PROFILE"), listOf(
            profile["firstName"].asString, profile["age"].asInt, profile["genderKey"].asString,
            profile["city"].asString, profile["profilePhotos"].asJsonArray.single().asJsonObject["photoType"].asString))
        // The check's message is the key, so a failure names the missing field.
        listOf("religion", "relationStatus", "education", "personality", "partnerSearch").forEach { check(profile.has(it)) { it } }
    }

    /**
     * The other branches: the camera instead of the gallery, location refused and then allowed in the app's
     * settings, location off, and a district typed by hand.
     */
    @Test
    fun cameraPhotoAndTypedDistrictWhenLocationIsOff() {
        val auth = launch()
        val phone = newPhone()
        auth.enterPhone(phone).codeField.setText(rest.smsCode(phone))
        auth.answerQuestionnaire("Taras")

        auth.waitFor<UploadProfilePhotoFragment>().apply {
            // Next without a photo shows a message and leaves the screen in place.
            next.click()
            assertEquals(getString(R.string.please_choose_profile_photo), message())
            tapDialogButton(AlertDialog.BUTTON_POSITIVE)
            // Without an installed camera, no app answers ACTION_IMAGE_CAPTURE; answerImageRequest
            // then writes the PNG to the request's output URI.
            installCamera()
            binding.btTakePhoto.click()
            auth.allowRequestedPermissions()
            auth.answerImageRequest()
            next.click()
        }
        // No arguments turn location off, so a granted permission still leaves the app without a
        // position.
        deviceLocation()
        auth.waitFor<UserLocationFragment>().apply {
            tapDialogButton(AlertDialog.BUTTON_POSITIVE)
            // A refused request opens the app's own dialog, whose positive button sends the user
            // to the app-details settings.
            auth.answerRequestedPermissions(allow = false)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).click()
            await { auth.started { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS } != null }
            // Granting while away, then resuming, is the round trip through settings; the same
            // fragment must still be on screen.
            shadowOf(app).grantPermissions(*LOCATION_PERMISSIONS)
            auth.leaveAndComeBack()
            check(auth.shown === this)
            // With location off, the app reports a provider error and its button opens the
            // location-source settings.
            await { message() == getString(R.string.login_provider_error) }
            tapDialogButton(AlertDialog.BUTTON_POSITIVE)
            checkNotNull(auth.started { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })
            next.click()
            assertEquals(getString(R.string.specify_location_msg), message())
            tapDialogButton(AlertDialog.BUTTON_POSITIVE)
            val district = view(R.id.etLocationDistrict) as AutoCompleteTextView
            district.setText("Lvi")
            await { district.adapter.count > 0 }
            // The user taps the first suggestion of the dropdown.
            district.onItemClickListener.onItemClick(null, district, 0, 0)
            // Picking a suggestion locks the field; the server's city then reads "Lviv".
            check(!district.isEnabled)
            next.click()
        }
        await { auth.isFinishing }
        check(auth.started(MainActivity::class.java))
        val profile = call("GET", "profile", koin<IAuthStorage>().getUserDataAuthToken())
        assertEquals("Lviv", profile["city"].asString)
        // Only the camera shot was uploaded, so exactly one photo is expected.
        assertEquals(1, profile["profilePhotos"].asJsonArray.size())
    }
}
