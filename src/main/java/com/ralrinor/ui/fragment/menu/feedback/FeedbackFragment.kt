/*
 * Shows the feedback screen, closes it by popping the navigation back stack and renders the terms
 * label as underlined text; setupBtn must run after the base class has created the binding in
 * onViewCreated.
 */
package com.ralrinor.ui.fragment.menu.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentFeedbackBinding
import com.ralrinor.utils.TextStyleBuilder
import com.ralrinor.utils.createSpannable

class FeedbackFragment : BaseBindingFragment<FragmentFeedbackBinding>() {
    override fun initBinding(inflater: LayoutInflater) =
        FragmentFeedbackBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBtn()
    }

    private fun setupBtn() {
        binding.ivCloseFeedback.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.clCall.setOnClickListener {

        }
        binding.clTryAgain.setOnClickListener {

        }
        // The string resource is wrapped in an underline span through the createSpannable builder,
        // so the label reads as a link without any layout styling.
        binding.tvTerms.text = requireContext().createSpannable {
            underline(getString(R.string.terms))
        }
    }
}
