/*
 * Drives the account screens of AccountActivity against the test server: photos, the about-me
 * text, profile info and category answers. Each is checked on screen and by reading the profile
 * back with GET calls. Most tests sign a fresh user in through openAccount, act on the fragment
 * that await finds shown, then wait until the server and the views agree. Failure paths add a call
 * to failing after letCallsFail and wait for the something_went_wrong message. Two tests check
 * Category and QuestionView directly, without the activity.
 */
package com.ralrinor.menu

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.RangeSeekBar
import com.ralrinor.AppTest
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.model.category.Answer
import com.ralrinor.model.category.Category
import com.ralrinor.model.category.Question
import com.ralrinor.network.requests.UpdateCategoryRequest
import com.ralrinor.ui.activity.AccountActivity
import com.ralrinor.ui.customview.ImagePagerView
import com.ralrinor.ui.customview.category.QuestionView
import com.ralrinor.ui.fragment.menu.account.AccountFragment
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import com.ralrinor.ui.fragment.menu.account.category.CategoryFragment
import com.ralrinor.ui.fragment.menu.account.edit.AboutMeFragment
import com.ralrinor.ui.fragment.menu.account.edit.EditAccountInfoFragment
import com.ralrinor.ui.fragment.menu.account.edit.EditPhotoFragment
import com.ralrinor.ui.fragment.menu.account.edit.LocationFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.ShadowPlacesGeocoder
import java.util.concurrent.CountDownLatch

class AccountTest : AppTest() {

    /** J21: the own profile with its photos (the main one in front) and the categories with their completion. */
    @Test
    fun accountShowsProfilePhotosAndCategories() {
        val me = signUp("Dana")
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photo", "photo.png", PNG.toRequestBody("image/png".toMediaType())).build()
        // The upload answers with the whole photo list; its second entry is the photo just added,
        // and that id is made primary.
        val second = call("POST", "profile/photo", me.accessToken, form)["list"].asJsonArray[1].asJsonObject["id"].asLong
        call("PUT", "profile/photo/primary?photoId=$second", me.accessToken)
        call("POST", "profile/extended/category", me.accessToken,
            json("""{"categoryKey":"PARTNER","questions":[{"questionKey":"PARTNER_HEIGHT","answerKeys":["180"]}]}"""))

        val account = openAccount(me).shown as AccountFragment
        val view = account.requireView()
        assertEquals("Dana, ${profile(me)["age"].asInt}", view.findViewById<Toolbar>(R.id.toolbar).title)
        val photos = view.findViewById<ImagePagerView>(R.id.ipvProfile)
        assertEquals(2, photos.binding.viewPager.adapter!!.count)
        // The pager opens on position 1, where the photo made primary sits in the list.
        assertEquals(1, photos.currentItem)
        val categories = view.findViewById<RecyclerView>(R.id.rvExpanding)
        // Partner reads 50 % from its one height answer; Lifestyle, untouched, reads 0 %.
        assertEquals(listOf("Lifestyle 0 %", "My ideal partner 50 %"), (0..1).map { categories.category(it) })
    }

    /**
     * J22: photos added from the gallery and the camera, one made the main photo, one deleted; each
     * change reaches the screens with the profile's photo list already changed. A delete that the
     * server fails after the screen is left shows its message on the account, not its loading overlay.
     */
    @Test
    fun photosAddedMadeMainAndDeleted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val me = signUp("Ira")
        letCallsFail()
        val activity = openAccount(me)
        (activity.shown as AccountFragment).click(R.id.flowAddPhoto)
        val edit = activity.await<EditPhotoFragment>()
        val pager = edit.requireView().findViewById<ImagePagerView>(R.id.ipvProfile)
        fun photos() = profile(me)["profilePhotos"].asJsonArray.map { it.asJsonObject }
        // Both the server's photo list and the pager count must reach the number, so a step counts
        // as done only once the screen has caught up.
        fun shows(count: Int) = photos().size == count && pager.binding.viewPager.adapter!!.count == count
        val model = ViewModelProvider(activity)[AccountViewModel::class.java]
        val listed = mutableListOf<Int?>()
        // Records the cached profile's photo count on each successful photo update, which shows
        // the profile is already changed by the time observers hear of it.
        model.updatedProfilePhotos().observe(edit) { if (it is Source.Success) listed += model.currentProfile?.profilePhotos?.size }

        edit.click(R.id.ivAddPhoto)
        // The neutral button of the photo source dialog starts the gallery pick; the positive one
        // starts the camera.
        tapDialog(AlertDialog.BUTTON_NEUTRAL)
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        val picked = Uri.parse("content://media/internal/images/media/7")
        // Registering the stream lets the picked Uri be read as the PNG when the result is
        // handled.
        shadowOf(app.contentResolver).registerInputStream(picked, PNG.inputStream())
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        waitUntil { shows(2) }

        // A camera activity is registered so the capture intent resolves; the photo is then read
        // from the EXTRA_OUTPUT Uri, and the result comes back with no data.
        val cameraApp = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cameraApp,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        edit.click(R.id.ivAddPhoto)
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(app.contentResolver).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, PNG.inputStream())
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        waitUntil { shows(3) }

        // A cancelled pick after the camera photo starts no upload.
        edit.click(R.id.ivAddPhoto)
        tapDialog(AlertDialog.BUTTON_NEUTRAL)
        // A cancelled result must leave the progress bar hidden, proving no upload started.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, edit.requireView().findViewById<View>(R.id.pbProgress).visibility)

        // Position 2 is the camera photo; once it is primary the server marks it PROFILE and
        // bSetProfile turns disabled for it.
        pager.currentItem = 2
        edit.click(R.id.bSetProfile)
        waitUntil { photos()[2]["photoType"].asString == "PROFILE" && !edit.requireView().findViewById<View>(R.id.bSetProfile).isEnabled }
        pager.currentItem = 0
        edit.click(R.id.bDelete)
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        waitUntil { shows(2) }
        // After the first photo is deleted, the two left read NORMAL then PROFILE.
        assertEquals(listOf("NORMAL", "PROFILE"), photos().map { it["photoType"].asString })
        // Worked sequence: the gallery add gives 2, the camera add 3, making one main keeps 3, and
        // the delete gives 2; the cancelled pick adds nothing.
        assertEquals(listOf(2, 3, 3, 2), listed)

        // The latch is counted down only after the account fragment is reached, and DELETE
        // profile/photo is made to fail, so the failure arrives after the edit screen has been
        // closed.
        held = CountDownLatch(1)
        failing += "DELETE profile/photo"
        edit.click(R.id.bDelete)
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        edit.click(R.id.ivClose)
        val account = activity.await<AccountFragment>().requireView()
        held!!.countDown()
        waitUntil { dialogMessage() == app.getString(R.string.something_went_wrong) }
        // The include view stays GONE and svContent VISIBLE: the error shows over the content, not
        // behind a loading state.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.include, R.id.svContent).map { account.findViewById<View>(it).visibility })
    }

    /** J23: about me saved is shown and held by the server; a cancelled edit leaves it. */
    @Test
    fun aboutMeSavedAndCancelled() {
        val me = signUp("Lena")
        val activity = openAccount(me)
        // Opens AboutMeFragment, types the text, presses the button and waits until the account
        // fragment is shown again.
        fun edit(text: String, button: Int) {
            (activity.shown as AccountFragment).click(R.id.tvAboutMe)
            val aboutMe = activity.await<AboutMeFragment>()
            aboutMe.requireView().findViewById<EditText>(R.id.etAboutMe).setText(text)
            aboutMe.click(button)
            activity.await<AccountFragment>()
        }
        edit("I like long walks", R.id.btSave)
        fun shown() = activity.shown!!.requireView().findViewById<TextView>(R.id.tvAboutMe).text.toString()
        waitUntil { shown() == "I like long walks" }
        edit("Something else", R.id.btCancel)
        // The cancelled edit leaves both the screen and the server holding the saved text.
        assertEquals("I like long walks", shown())
        assertEquals("I like long walks", profile(me)["aboutMe"].asString)
    }

    /**
     * J24: the sections offer the server's templates, the height comes from the range bar and the
     * place from the geocoder; leaving saves them with PUT profile and the account shows what the
     * server returns.
     */
    @Test
    @Config(shadows = [ShadowPlacesGeocoder::class])
    fun editInfoSavedWithPutProfile() {
        grantLocation()
        // The device position set here is what ivCurrentPosition resolves through the shadow
        // geocoder.
        deviceAt(49.84 to 24.03)
        val me = signUp("Olga")
        val activity = openAccount(me)
        (activity.shown as AccountFragment).click(R.id.ivEditAccountInfo)
        val edit = activity.await<EditAccountInfoFragment>()
        // Each section is paired with the template endpoint whose values it must list in order,
        // and the value to pick; linkedMapOf keeps the sections in this order.
        val choices = linkedMapOf(
            R.id.sectionYouAre to ("app/genders" to "Transgender"),
            R.id.sectionSeeking to ("app/preference/partners" to "Men"),
            R.id.sectionRelationshipStatus to ("app/relationships" to "Divorced"),
            R.id.sectionReligion to ("app/religions?collectionType=PERSONAL" to "Buddhist"),
            R.id.sectionEducation to ("app/education" to "Doctorate"),
            R.id.sectionCareer to ("app/occupation" to "Manager"),
        )
        for ((section, choice) in choices) {
            val view = edit.requireView().findViewById<View>(section)
            val list = view.findViewById<RecyclerView>(R.id.rvData)
            waitUntil { list.adapter!!.itemCount > 0 }
            view.findViewById<View>(R.id.expansionHeader).performClick()
            // Rows appear only after the header opens the section; waiting for the last one makes
            // every row reachable by position.
            waitUntil { list.row(list.adapter!!.itemCount - 1) != null }
            val rows = (0 until list.adapter!!.itemCount).map { list.row(it)!! }
            val texts = rows.map { it.findViewById<TextView>(R.id.tvSortingName).text.toString() }
            assertEquals(call("GET", choice.first)["templates"].asJsonArray.map { it.asJsonObject["value"].asString }, texts)
            rows[texts.indexOf(choice.second)].performClick()
        }
        val height = edit.requireView().findViewById<RangeSeekBar>(R.id.sbHeight)
        (height.parent.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(height.parent as View) - 1) }.performClick()
        height.drag(0.6f)
        // The shown height without its " cm" suffix is the value the server must hold.
        val centimetres = edit.requireView().findViewById<TextView>(R.id.tvHeight).text.toString().removeSuffix(" cm")

        edit.click(R.id.llWhereFrom)
        val location = activity.await<LocationFragment>()
        location.click(R.id.ivCurrentPosition)
        waitUntil { location.requireView().findViewById<TextView>(R.id.etLocationDistrict).text.toString() == "Lviv, Ukraine" }
        location.click(R.id.ivBack)
        activity.await<EditAccountInfoFragment>().click(R.id.ivBack)
        val account = activity.await<AccountFragment>()
        // Leaving the edit screen sends PUT profile; the city reading Lviv marks the save as
        // landed.
        waitUntil { profile(me)["city"]?.asString == "Lviv" }
        val saved = profile(me)
        // The gender field holds the key TRANSGENDER while the other sections hold the shown
        // values; country and city come from the place text "Lviv, Ukraine".
        assertEquals(listOf("TRANSGENDER", "Men", "Divorced", "Buddhist", "Doctorate", "Manager", centimetres, "Ukraine"),
            listOf("genderKey", "partnerSearch", "relationStatus", "religion", "education", "occupation", "height", "country")
                .map { saved[it].asString })
        waitUntil {
            account.requireView().findViewById<TextView>(R.id.tvUserInfo).text.toString().trim() ==
                "From Lviv, Ukraine, Transgender, Manager, Buddhist, Doctorate, Divorced,"
        }
    }

    /**
     * J25: radio, check and slider answers are saved when the category is left; the completion
     * follows. A radio keeps only the last answer tapped and a check tapped twice is unchosen.
     * A save that the server fails shows its message.
     */
    @Test
    fun categoryAnswersSavedWhenLeaving() {
        val me = signUp("Zoya")
        letCallsFail()
        val activity = openAccount(me)
        // Opens the category at this row of the account list and waits until its questions are
        // built.
        fun open(row: Int): CategoryFragment {
            val list = activity.await<AccountFragment>().requireView().findViewById<RecyclerView>(R.id.rvExpanding)
            waitUntil { list.row(row) != null }
            list.row(row)!!.performClick()
            val category = activity.await<CategoryFragment>()
            waitUntil { category.questions().isNotEmpty() }
            return category
        }
        val lifestyle = open(0)
        // Sometimes tapped after Never leaves only Sometimes on the radio question; Sport tapped
        // twice ends unchosen, so HOBBIES keeps Travel alone.
        lifestyle.tap(0, "Never")
        lifestyle.tap(0, "Sometimes")
        lifestyle.tap(2, "Sport")
        lifestyle.tap(2, "Travel")
        lifestyle.tap(2, "Sport")
        // Two of the three questions now hold an answer: 2 of 3 shows as 66 %.
        assertEquals("66 %", lifestyle.requireView().findViewById<TextView>(R.id.tvPercent).text)
        lifestyle.click(R.id.ivBack)
        waitUntil { answers(me, "LIFESTYLE") == mapOf("SMOKING" to listOf("SMOKING_SOMETIMES"), "DRINKING" to listOf(), "HOBBIES" to listOf("HOBBY_TRAVEL")) }

        val partner = open(1)
        val slider = partner.questions()[0]
        slider.findViewById<RangeSeekBar>(R.id.sbHeight).drag(0.5f)
        // The slider title holds the number as "(N cm)"; the server must then hold N as the
        // PARTNER_HEIGHT answer.
        val centimetres = Regex("\\((\\d+) cm\\)").find(slider.findViewById<TextView>(R.id.tvTitle).text)!!.groupValues[1]
        partner.click(R.id.ivBack)
        waitUntil { answers(me, "PARTNER")["PARTNER_HEIGHT"] == listOf(centimetres) }
        val categories = activity.await<AccountFragment>().requireView().findViewById<RecyclerView>(R.id.rvExpanding)
        // Both completions must reach the list once the categories are left.
        waitUntil { (0..1).map { categories.category(it) } == listOf("Lifestyle 66 %", "My ideal partner 50 %") }

        val again = open(0)
        again.tap(0, "Never")
        failing += "POST profile/extended/category"
        again.click(R.id.ivBack)
        waitUntil { dialogMessage() == app.getString(R.string.something_went_wrong) }
    }

    /** The update request holds the chosen answers' keys, and for a slider the number of its keyless answer. */
    @Test
    fun categoryUpdateRequestHoldsTheChosenAnswers() {
        // An Answer's second value is its chosen state; Y, with null, counts as not chosen.
        val category = Category("C", questions = listOf(
            Question("R", type = Question.Type.RADIO, answers = mutableListOf(Answer("a", false, "A"), Answer("b", true, "B"))),
            Question("K", type = Question.Type.CHECK, answers = mutableListOf(Answer("x", true, "X"), Answer("y", null, "Y"), Answer("z", true, "Z"))),
            Question("S", type = Question.Type.SLIDER, answers = mutableListOf(Answer("175", true))),
        ))
        // Chosen answers give their third value (B, then X and Z); the slider's answer has none,
        // so its first value, 175, is sent.
        assertEquals(UpdateCategoryRequest("C", listOf(UpdateCategoryRequest.Question("R", listOf("B")),
            UpdateCategoryRequest.Question("K", listOf("X", "Z")), UpdateCategoryRequest.Question("S", listOf("175")))),
            category.toUpdateRequest())
    }

    /** A check answer that came without its state is chosen by the first tap. */
    @Test
    fun checkAnswerWithoutStateChosenByTheFirstTap() {
        val answer = Answer("y", null, "Y")
        // A bare activity hosts the QuestionView, so no app screen or server is involved.
        val host = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val questions = LinearLayout(host).also { host.setContentView(it) }
        // The view is added as the first child of the layout; the empty lambda ignores answer
        // changes.
        QuestionView.createAndAdd(questions, Question("K", type = Question.Type.CHECK, answers = mutableListOf(answer))) {}
        val list = questions.getChildAt(0).findViewById<RecyclerView>(R.id.rvQuestion)
        waitUntil { list.row(0) != null }
        list.row(0)!!.performClick()
        assertEquals(true, answer.isSelected)
    }

    /** Opens AccountActivity as the menu does, once it shows the profile and the categories. */
    private fun openAccount(user: User): AccountActivity {
        signIn(user)
        val activity = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java))
            .setup().visible().get()
        // Row 1 of the category list being bound means both categories have loaded.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvExpanding)?.row(1) != null }
        activity.await<AccountFragment>()
        return activity
    }

    private fun profile(user: User) = call("GET", "profile", user.accessToken)

    /** The chosen answer keys (a slider's number) of each question of the category, as the server holds them. */
    private fun answers(user: User, key: String) =
        call("GET", "profile/extended/category?categoryKey=$key", user.accessToken)["questions"].asJsonArray.associate { question ->
            question.asJsonObject["questionKey"].asString to question.asJsonObject["answers"].asJsonArray.map { it.asJsonObject }
                .filter { it["isSelected"].asBoolean }.map { (it["answerKey"] ?: it["text"]).asString }
        }

    private inline fun <reified F : Fragment> FragmentActivity.await(): F {
        // Passes only when the shown fragment is of type F, resumed and has a view, so lookups in
        // it find its widgets.
        waitUntil { (shown as? F)?.let { it.isResumed && it.view != null } == true }
        return shown as F
    }

    /** A category row as its title and completion read. */
    private fun RecyclerView.category(position: Int) = row(position)?.let {
        "${it.findViewById<TextView>(R.id.tvExpanding).text} ${it.findViewById<TextView>(R.id.tvPercent).text}"
    }

    /**
     * Only QuestionView children count, so other views in llQuestion do not shift the positions
     * tap uses.
     */
    private fun CategoryFragment.questions() =
        requireView().findViewById<LinearLayout>(R.id.llQuestion).children.filterIsInstance<QuestionView>().toList()

    /** Taps the answer with this text of the question at this position. */
    private fun CategoryFragment.tap(question: Int, answer: String) {
        val list = questions()[question].findViewById<RecyclerView>(R.id.rvQuestion)
        // Waiting for the last row means every answer row is bound before one is searched by its
        // tvValue text.
        waitUntil { list.row(list.adapter!!.itemCount - 1) != null }
        (0 until list.adapter!!.itemCount).map { list.row(it)!! }
            .first { it.findViewById<TextView>(R.id.tvValue).text == answer }.performClick()
    }

    /** Drags the thumb to this share of the bar's width. */
    private fun RangeSeekBar.drag(share: Float) {
        // A bar not yet laid out has width 0, which would put every touch at x 0.
        waitUntil { width > 0 }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down then up at the same point act as a tap on the bar: with width 1000 and share
            // 0.6, x is 600, at half the height.
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, width * share, height / 2f, 0))
        }
    }
}

