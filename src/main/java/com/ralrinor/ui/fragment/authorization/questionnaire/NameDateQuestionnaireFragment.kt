/*
 * Collects first name, last name and date of birth as a sign-up step and writes them into the
 * profile data of the AuthorizationViewModel shared across the questionnaire. Pressing enter moves
 * focus from the first name to the last name and then hides the keyboard; tapping the date picker
 * or the background also hides it. The Next button checks the three values and then navigates to
 * the first questionnaire step.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.AppLogger
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentNameDateQuestionnaireBinding
import com.ralrinor.extension.asString
import com.ralrinor.extension.enableOnlyWords
import com.ralrinor.extension.setOnEnterClick
import com.ralrinor.ui.fragment.authorization.AuthorizationViewModel
import com.ralrinor.utils.KeyboardManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NameDateQuestionnaireFragment : BaseBindingFragment<FragmentNameDateQuestionnaireBinding>() {

    private val viewModel: AuthorizationViewModel by sharedViewModel()

    override fun initBinding(inflater: LayoutInflater) = FragmentNameDateQuestionnaireBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.btNext.setOnClickListener { goToNextStep() }

        with(binding) {
            etFirstName.setOnEnterClick { binding.etLastName.requestFocus() }
            etLastName.setOnEnterClick { KeyboardManager.hideKeyBoard(binding.etLastName) }

            datePicker.setOnClickListener {
                KeyboardManager.hideKeyBoard(activity)
                AppLogger.d("NameDateQuestionnaireFragment", "setOnClickListener")
            }
            view.setOnClickListener { KeyboardManager.hideKeyBoard(activity) }

            etFirstName.enableOnlyWords()
            etLastName.enableOnlyWords()
        }
    }

    private fun goToNextStep() {
        // Names are trimmed before the check, so a field holding only spaces counts as empty and
        // stored names carry no surrounding whitespace.
        val firstName = binding.etFirstName.asString().trim()
        val lastName = binding.etLastName.asString().trim()
        val date = binding.datePicker.getSelectedDate()
        // All three values must be non-empty; for example a filled name with an empty date shows
        // the message and stores nothing.
        if (firstName.isNotEmpty() && date.isNotEmpty() && lastName.isNotEmpty()) {
            viewModel.profileData.firstName = firstName
            viewModel.profileData.lastName = lastName
            viewModel.profileData.dateOfBirth = binding.datePicker.getSelectedDate()
            findNavController().navigate(R.id.to_authQuestionnaireFirstFragment)
        } else {
            showInfoMessage(R.string.please_enter_all_data)
        }
    }

}
