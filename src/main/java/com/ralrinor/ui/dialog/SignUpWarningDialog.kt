/*
 * A dialog that offers two sign-up choices. Each button forwards the choice to optionListener and
 * then dismisses, so the caller must set the listener before either button is tapped.
 */
package com.ralrinor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrinor.core.ui.BaseDialogFragment
import com.ralrinor.databinding.DialogSignupWarningDialogBinding

class SignUpWarningDialog : BaseDialogFragment<DialogSignupWarningDialogBinding>() {

    /**
     * If this is null, a tap only dismisses the dialog.
     */
    var optionListener: SignUpOptionListener? = null

    override fun initBinding(inflater: LayoutInflater): DialogSignupWarningDialogBinding {
        return DialogSignupWarningDialogBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btNewAccount.setOnClickListener {
            optionListener?.createNewAccount()
            dismiss()
        }

        binding.btByFacebook.setOnClickListener {
            optionListener?.loginByFacebook()
            dismiss()
        }
    }

    /**
     * Attaches the dialog as a child of the given fragment, under this dialog's own tag.
     */
    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, tag)
    }

    /**
     * Implemented by the caller to react to whichever sign-up option was tapped.
     */
    interface SignUpOptionListener {
        fun createNewAccount()
        fun loginByFacebook()
    }
}
