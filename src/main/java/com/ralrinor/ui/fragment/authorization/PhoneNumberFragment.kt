/*
 * Drives phone-number sign-in. It checks the length of the typed number, sends it with the picked
 * country code to the shared AuthorizationViewModel, and reacts to that view model's LiveData. The
 * reactions are a progress indicator, opening the SMS-code dialog, and routing onward by the role
 * in the returned credential. Codes typed into the dialog come back through checkSmsCode, and the
 * resend countdown from nextSMSTimeInfo feeds both the dialog and a label that blocks new
 * requests. A UITimer auto-advances the presentation pager: it is scheduled in onResume and
 * cancelled in onStop, on any pager touch and on a successful phone check.
 */
package com.ralrinor.ui.fragment.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.ViewPagerAdapter
import com.ralrinor.databinding.FragmentPhoneNumberBinding
import com.ralrinor.extension.asString
import com.ralrinor.extension.scrollDuration
import com.ralrinor.model.AccessCredential
import com.ralrinor.network.exceptions.ServerException
import com.ralrinor.network.responses.errors.PhoneOftenRequestsError
import com.ralrinor.notification.fcm.FcmViewModel
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.dialog.SMSCodeConfirmationDialog
import com.ralrinor.ui.general.TermOfUse
import com.ralrinor.utils.PhoneNumberUtils
import com.ralrinor.utils.UITimer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneNumberFragment : BaseBindingFragment<FragmentPhoneNumberBinding>() {

    /**
     * Obtained with Koin's sharedViewModel, so the instance belongs to the host activity and can
     * be shared with other fragments of that activity.
     */
    private val viewModel: AuthorizationViewModel by sharedViewModel()
    private val viewFcmModel: FcmViewModel by viewModel()

    private lateinit var pagerPresentationAdapter: ViewPagerAdapter

    private var timer = UITimer()
    private val nextSlidePeriod = 5000L
    private val scrollAnimationTime = 1000

    /**
     * Both bounds are inclusive and count the typed characters only, before the country code is
     * added: 8 through 11 characters pass.
     */
    private val minPhoneLength = 8
    private val maxPhoneLength = 11

    // dialogs
    private val smsCodeConfirmationDialog = SMSCodeConfirmationDialog()

    override fun initBinding(inflater: LayoutInflater): FragmentPhoneNumberBinding = FragmentPhoneNumberBinding.inflate(inflater)

    /**
     * The observers use the fragment itself as lifecycle owner, so they are attached once per
     * fragment instance, not once per created view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // The layouts are passed in display order, and the adapter's count sets where the
            // auto-slide wraps.
            pagerPresentationAdapter = ViewPagerAdapter(
                it, listOf(
                    R.layout.view_login_presentation_1,
                    R.layout.view_login_presentation_2,
                    R.layout.view_login_presentation_3
                )
            )
        }

        viewModel.checkPhoneInfo().observe(this, Observer {
            checkPhoneHandle(it)
        })

        viewModel.checkSMSCodeInfo().observe(this, Observer {
            checkSmsCodeHandle(it)
        })

        // Each countdown value goes to both the dialog and this screen's label, so the two stay in
        // step.
        viewModel.nextSMSTimeInfo().observe(this, Observer {
            smsCodeConfirmationDialog.nextSmsTime(it)
            nextSmsTime(it)
        })

        viewFcmModel.initFirstOpen()
    }

    override fun onResume() {
        super.onResume()
        timer.schedule(nextSlidePeriod, nextSlidePeriod) {
            // The modulo wraps back to the first slide: with 3 slides and item 2 showing, (2 + 1)
            // % 3 = 0.
            val nextSlide = (binding!!.presentationPager.currentItem + 1) % pagerPresentationAdapter.count
            binding!!.presentationPager.setCurrentItem(nextSlide, true)
        }
    }

    override fun onStop() {
        super.onStop()
        timer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.presentationPager.adapter = pagerPresentationAdapter
        binding!!.presentationPager.scrollDuration(scrollAnimationTime)
        binding!!.tabLayout.setupWithViewPager(binding!!.presentationPager)

        // Returning false leaves the touch to the pager, so manual swiping still works.
        // Auto-sliding stays off until the next onResume schedules it again.
        binding!!.presentationPager.setOnTouchListener { _, _ ->
            // need stop auto slide
            timer.cancel()
            false
        }

        binding!!.include.btNext.setOnClickListener { checkPhoneNumber() }
        binding!!.etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkPhoneNumber()
            }
            false
        }

        // A typed code is length-checked in checkSmsCode, while a resend goes straight to the view
        // model.
        smsCodeConfirmationDialog.enterSmsCallback = { checkSmsCode(it) }
        smsCodeConfirmationDialog.setResendSmsListener { viewModel.resendSMSCode() }
        binding!!.tvPrivacyTerms.setOnClickListener { TermOfUse.showTermsOfUse(activity) }
    }

    private fun checkPhoneNumber() {
        // A null countdown counts as -1. Only more than one second left blocks a new request, and
        // then the countdown label is highlighted and the confirmation dialog reopened instead.
        if ((viewModel.nextSMSTimeInfo().value ?: -1) > 1) {
            binding!!.tvLeftTimeTonNextSms.setBackgroundResource(R.drawable.bg_time_left_to_sms)
            navigateToSmsConfirmation()
            return
        }

        // The label stays visible after any countdown value other than 0 or 1, so a visible label
        // also reopens the dialog instead of sending a new request.
        if (binding!!.tvLeftTimeTonNextSms.visibility == View.VISIBLE) {
            navigateToSmsConfirmation()
            return
        }

        val enteredPhone = binding!!.etPhoneNumber.asString()
        val countryCode = binding!!.countryCodePicker.selectedCountryCode
        // For example, "1234567" (7 characters) shows the short-number message, and a 12-character
        // entry shows the too-long one.
        if (enteredPhone.length < minPhoneLength) {
            showInfoMessage(R.string.short_phone_number)
        } else if (enteredPhone.length > maxPhoneLength) {
            showInfoMessage(R.string.the_phone_number_is_too_long)
        } else {
            val phone = PhoneNumberUtils.adaptPhone(countryCode, enteredPhone)
            viewModel.checkPhone(phone)
            // The adapted number is handed to the dialog as the request is sent, before any result
            // arrives.
            smsCodeConfirmationDialog.phoneNumber = phone
        }
    }


    private fun checkSmsCode(smsCode: String) {
        // Codes shorter than 4 characters never reach the view model.
        if (smsCode.length < 4) {
            showInfoMessage(R.string.msg_sms_code)
        } else {
            viewModel.checkSMSCode(smsCode)
        }
    }

    private fun checkPhoneHandle(source: Source<AccessCredential>) {
        when (source) {
            is Source.Processing -> {
                binding!!.include.buttonProgress.visibility = View.VISIBLE
            }
            is Source.Success -> {
                binding!!.include.buttonProgress.visibility = View.GONE

                timer.cancel()

                // Only an anonymous-role credential opens the dialog; any other success just hides
                // the progress and stops the slides.
                if (source.data?.isAnonymousRole() == true) {
                    navigateToSmsConfirmation()
                }
            }
            is Source.Error -> {
                binding!!.include.buttonProgress.visibility = View.GONE

                // A PhoneOftenRequestsError that carries nextInSec ends the handler early, and no
                // message is shown. Any other error shows its message.
                if (source.exception is ServerException) {
                    // try get error phone often cases
                    source.exception.getError(PhoneOftenRequestsError::class.java)?.let { error ->
                        if (error.nextInSec != null) {
                            return
                        }
                    }
                }
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun nextSmsTime(leftTimeSec: Int) {
        // 0 or 1 hides the label and clears the highlight that checkPhoneNumber sets. INVISIBLE
        // keeps the label's space in the layout. Any other value, for example 30, is shown in the
        // next_sms_msg text.
        if (leftTimeSec == 0 || leftTimeSec == 1) {
            binding!!.tvLeftTimeTonNextSms.visibility = View.INVISIBLE
            binding!!.tvLeftTimeTonNextSms.setBackgroundResource(0)
        } else {
            binding!!.tvLeftTimeTonNextSms.visibility = View.VISIBLE
            binding!!.tvLeftTimeTonNextSms.text = getString(R.string.next_sms_msg, leftTimeSec)
        }
    }

    /**
     * With no else branch, a null source matches nothing and is ignored.
     */
    private fun checkSmsCodeHandle(source: Source<AccessCredential>?) {
        when (source) {
            is Source.Processing -> {
                smsCodeConfirmationDialog.progress(true)
            }
            is Source.Success -> {
                smsCodeConfirmationDialog.progress(false)
                // The two role checks are separate ifs, not else-if. Popping phoneNumberFragment
                // inclusively removes this screen from the back stack, so Back does not return
                // here.
                if (source.data?.isCandidateRole() == true) {
                    smsCodeConfirmationDialog.dismiss()

                    val options = NavOptions.Builder()
                        .setPopUpTo(R.id.phoneNumberFragment, true)
                        .build()
                    findNavController().navigate(R.id.nameDateQuestionnaireFragment, null, options)
                }
                if (source.data?.isUserRole() == true) {
                    // Starts MainActivity and finishes the host activity, so sign-in cannot be
                    // reached with Back.
                    MainActivity.open(activity)
                    activity?.finish()
                }
            }
            is Source.Error -> {
                // A failed check clears the typed code so it must be entered again.
                smsCodeConfirmationDialog.clearSmsCode()
                smsCodeConfirmationDialog.progress(false)

                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun navigateToSmsConfirmation() {
        smsCodeConfirmationDialog.show(childFragmentManager)
    }
}
