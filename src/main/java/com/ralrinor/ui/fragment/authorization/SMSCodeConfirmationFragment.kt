/*
 * Collects a four-character SMS code and submits it to the activity-shared AuthorizationViewModel
 * from the Next button, the keyboard Done action, or automatically once exactly four characters
 * are typed. checkSMSCodeInfo drives a progress spinner on the Next button and shows error
 * messages, while nextSMSTimeInfo updates the resend countdown label. The keyboard is raised
 * shortly after the view is created and hidden on pause.
 */
package com.ralrinor.ui.fragment.authorization

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentSmsCodeConfirmationBinding
import com.ralrinor.extension.AdaptedTextWatcher
import com.ralrinor.extension.asString
import com.ralrinor.extension.showKeyBoard
import com.ralrinor.model.AccessCredential
import com.ralrinor.utils.KeyboardManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SMSCodeConfirmationFragment : BaseBindingFragment<FragmentSmsCodeConfirmationBinding>() {

    private val viewModel: AuthorizationViewModel by sharedViewModel()
    /**
     * The same length gates both paths: auto-submit fires at exactly 4 characters, and manual
     * submit rejects anything shorter, e.g. "123" shows msg_sms_code while "1234" reaches the view
     * model.
     */
    private val smsCodeLength = 4

    override fun initBinding(inflater: LayoutInflater): FragmentSmsCodeConfirmationBinding {
        return FragmentSmsCodeConfirmationBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only Processing and Error are handled by this observer; a Success result changes nothing
        // in this fragment.
        viewModel.checkSMSCodeInfo().observe(this) { source: Source<AccessCredential> ->
            handleCheckSmsCode(source)
        }
        viewModel.nextSMSTimeInfo().observe(this) { time: Int ->
            nextSmsTime(time)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.btNext.setOnClickListener {
            checkSmsCode()
        }
        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.tvResentCode.setOnClickListener {
            viewModel.resendSMSCode()
        }
        binding.etSmsCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkSmsCode()
            }
            // Returning false leaves the Done event unconsumed, so the field's default Done
            // handling still runs after the check.
            false
        }
        binding.etSmsCode.addTextChangedListener(object : AdaptedTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The equality test fires once, when the length reaches 4; typing a fifth
                // character does not submit again.
                if (binding.etSmsCode.text?.length == smsCodeLength) {
                    checkSmsCode()
                    KeyboardManager.hideKeyBoard(activity)
                }
            }
        })
        // Starts the label at 30 seconds until nextSMSTimeInfo delivers its first value.
        binding.tvLeftTimeTonNextSms.text = getString(R.string.next_sms_msg, 30)
        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Launched in the view's lifecycle scope, so the delayed keyboard request is cancelled if
        // the view is destroyed within the 100 ms wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            binding.etSmsCode.showKeyBoard(context)
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardManager.hideKeyBoard(activity)
    }

    private fun checkSmsCode() {
        val inputSMSCode = binding.etSmsCode.asString()
        if (inputSMSCode.length < smsCodeLength) {
            showInfoMessage(R.string.msg_sms_code)
        } else {
            viewModel.checkSMSCode(inputSMSCode)
        }
    }

    private fun nextSmsTime(leftTimeSec: Int) {
        // INVISIBLE rather than GONE keeps the label's layout space when the countdown reaches
        // zero.
        binding.tvLeftTimeTonNextSms.visibility = if (leftTimeSec == 0) View.INVISIBLE else View.VISIBLE
        binding.tvLeftTimeTonNextSms.text = getString(R.string.next_sms_msg, leftTimeSec)
    }

    private fun handleCheckSmsCode(source: Source<AccessCredential>) {
        when (source) {
            is Source.Processing -> {
                // The spinner is hidden only on Error; other results leave it as it is.
                binding.include.buttonProgress.visibility = View.VISIBLE
            }
            is Source.Error -> {
                binding.include.buttonProgress.visibility = View.INVISIBLE
                showInfoMessage(source.errorMessage)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
