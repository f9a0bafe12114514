/*
 * A bottom sheet that collects a four-character SMS code and passes it to enterSmsCallback. An
 * SMSReceiver watches each lifecycle of the dialog, and when the consent screen returns a result,
 * its code fills the input. A text watcher then submits the code once it reaches full length.
 * Callers set phoneNumber before the view is created and call show(fm), which is ignored until
 * onDismiss clears isDialogShow. While the sheet is open, callers drive the resend countdown with
 * nextSmsTime and the button spinner with progress.
 */
package com.ralrinor.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBottomSheetDialog
import com.ralrinor.databinding.SmsCodeConfirmationDialogBinding
import com.ralrinor.extension.AdaptedTextWatcher
import com.ralrinor.extension.asString
import com.ralrinor.notification.SMSReceiver
import com.ralrinor.utils.KeyboardManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SMSCodeConfirmationDialog : BaseBottomSheetDialog<SmsCodeConfirmationDialogBinding>() {

    private var isDialogShow = false

    /**
     * The receiver is given this dialog when it is built.
     */
    private val smsReceiver = SMSReceiver(this)

    private val smsCodeLength = 4
    private var resendSmsCallback: (() -> Unit)? = null
    var enterSmsCallback: ((value: String) -> Unit)? = null

    override fun initBinding(inflater: LayoutInflater) = SmsCodeConfirmationDialogBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A dialog shown again after it was removed has a new lifecycle, so the receiver observes each one.
        lifecycle.addObserver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Prefixes the value with "+": setting 7001 stores "+7001". setupView reads it only once, so
     * it must be set before the view is created.
     */
    var phoneNumber: String = ""
        set(value) {
            field = "+$value"
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The field is filled only for the consent request code with an OK result and non-null
        // data.
        if (requestCode == SMSReceiver.SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            binding.etSmsCode.setText(smsReceiver.findVerificationCode(data))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets a later show(fm) call open the sheet again.
        isDialogShow = false
    }

    override fun dismiss() {
        super.dismiss()
        binding.etSmsCode.setText("")
    }

    fun show(fm: FragmentManager) {
        if (isDialogShow) {
            return
        }
        show(fm, tag)
        isDialogShow = true
    }

    fun setResendSmsListener(callback: () -> Unit) {
        resendSmsCallback = callback
    }

    fun nextSmsTime(leftTimeSec: Int) {
        // A leftTimeSec of 0 hides the countdown and enables resend. A value of 30 shows the text
        // with 30 and keeps resend disabled. Any exception from these updates is ignored.
        try {
            binding.tvLeftTimeTonNextSms.isInvisible = leftTimeSec == 0
            binding.tvLeftTimeTonNextSms.text = getString(R.string.next_sms_msg, leftTimeSec)
            binding.tvResentCode.isEnabled = leftTimeSec == 0
        } catch (e: Exception) {
        }
    }

    fun clearSmsCode() {
        binding.etSmsCode.setText("")
    }

    fun progress(isShow: Boolean) {
        binding.include.buttonProgress.isVisible = isShow
    }

    private fun setupView() {
        setDialogDraggingListener {
            KeyboardManager.hideKeyBoard(binding.etSmsCode)
        }
        binding.tvPhoneNumber.text = phoneNumber
        // Left-to-right direction keeps the "+" at the start of the number in right-to-left
        // layouts.
        binding.tvPhoneNumber.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // The delayed keyboard request runs in the fragment's lifecycleScope and is cancelled if
        // that lifecycle ends first.
        lifecycleScope.launch {
            delay(200)
            KeyboardManager.showKeyBoard(binding.etSmsCode)
        }

        binding.etSmsCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkSmsCode()
            }
            // Returning false leaves the action to the editor's default handling.
            return@setOnEditorActionListener false
        }

        // Auto-submit fires only once per time the text reaches four characters. Typing 1234
        // submits, and going to 12345 and back to 1234 does not. Dropping to three characters
        // re-arms it.
        var isCheckedSmsCode = false
        binding.etSmsCode.addTextChangedListener(object : AdaptedTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (binding.etSmsCode.asString().length < smsCodeLength) {
                    isCheckedSmsCode = false
                }
                if (binding.etSmsCode.asString().length == smsCodeLength && !isCheckedSmsCode) {
                    isCheckedSmsCode = true
                    checkSmsCode()
                }
            }
        })

        binding.include.btNext.setOnClickListener {
            checkSmsCode()
        }

        binding.tvResentCode.setOnClickListener {
            resendSmsCallback?.invoke()
        }
    }

    private fun checkSmsCode() {
        KeyboardManager.hideKeyBoard(binding.etSmsCode)
        val code = binding.etSmsCode.asString()
        // A code shorter than four characters brings up an alert. Longer codes are passed to the
        // callback unchanged.
        if (code.length < smsCodeLength) {
            showInfoMessage(getString(R.string.msg_sms_code))
        } else {
            enterSmsCallback?.invoke(code)
        }
    }

    private fun showInfoMessage(msg: String?) {
        // A null message shows nothing.
        if (msg == null) return
        AlertDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton(R.string.ok, null)
            .show()
    }


}
