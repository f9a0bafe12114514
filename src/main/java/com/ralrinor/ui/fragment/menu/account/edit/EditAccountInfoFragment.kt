/*
 * Lets the user edit profile details: options from the shared AccountViewModel fill selectable
 * sections, and each choice is written into its updateProfileRequest. Observers set up in onCreate
 * get the questionnaire and occupation lists, and onViewCreated starts the questionnaire load and
 * prefills every field from currentProfile. Nothing is sent while the user edits; the collected
 * request goes out only when the fragment is destroyed.
 */
package com.ralrinor.ui.fragment.menu.account.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.navigation.fragment.findNavController

import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentEditAccountInfoBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.ui.FirstQuestionnaireData
import com.ralrinor.model.ui.SecondQuestionnaireData
import com.ralrinor.network.responses.EnumTemplatesResponse
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import com.ralrinor.utils.RangeChangedListener

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditAccountInfoFragment : BaseBindingFragment<FragmentEditAccountInfoBinding>() {

    /**
     * Shared with other fragments through Koin, so currentProfile and updateProfileRequest outlive
     * this screen and are the same objects the update call in onDestroy reads.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    override fun initBinding(inflater: LayoutInflater): FragmentEditAccountInfoBinding {
        return FragmentEditAccountInfoBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment itself as lifecycle owner and are registered once per
        // fragment instance, not once per created view.
        viewModel.firstQuestionnaireDataInfo().observe(this) { handleFirstQuestionnaireData(it) }
        viewModel.secondQuestionnaireDataInfo().observe(this) { handleSecondQuestionnaireData(it) }
        viewModel.occupationDataInfo().observe(this) { setupOccupation(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.setOnBackClickListener { findNavController().popBackStack() }

        binding.llWhereFrom.setOnClickListener {
            findNavController().navigate(R.id.to_locationFragment)
        }

        // Results come back through the observers registered in onCreate, which then fill the
        // option lists below.
        viewModel.loadQuestionnaires()

        binding.tvWhereFrom.text = viewModel.currentProfile?.city

        // Shows "0 cm" when there is no profile or no stored height.
        binding.tvHeight.text = "${viewModel.currentProfile?.height ?: 0} cm"
        setupHeight()

        // Shows the stored values at once, before the option lists arrive and select them again.
        binding.sectionYouAre.currentValue = viewModel.currentProfile?.gender
        binding.sectionSeeking.currentValue = viewModel.currentProfile?.partnerSearch
        binding.sectionRelationshipStatus.currentValue = viewModel.currentProfile?.relationStatus
        binding.sectionReligion.currentValue = viewModel.currentProfile?.religion
        binding.sectionEducation.currentValue = viewModel.currentProfile?.education
        binding.sectionCareer.currentValue = viewModel.currentProfile?.occupation
    }

    override fun onDestroy() {
        super.onDestroy()
        // All edits gathered in updateProfileRequest by the key and range listeners are submitted
        // here, so leaving the screen is what saves them.
        viewModel.updateProfileInfo()
    }

    private fun handleFirstQuestionnaireData(data: Source<FirstQuestionnaireData>) {
        // Loading or error states are ignored, and the sections keep only their prefilled values.
        if (data !is Source.Success) return

        setupYouAre(data.data?.gender)
        setupSeeking(data.data?.lookingFor)
        setupRelationshipStatus(data.data?.relationshipStatus)
    }

    private fun handleSecondQuestionnaireData(data: Source<SecondQuestionnaireData>) {
        if (data !is Source.Success) return

        setupReligion(data.data?.religion)
        setupEducation(data.data?.educations)
    }

    private fun setupYouAre(data: List<QuestionnaireItem>?) {
        binding.sectionYouAre.addData(data)
        // Selects after the options are added so the stored key can match a loaded item.
        binding.sectionYouAre.select(viewModel.currentProfile?.gender)
        binding.sectionYouAre.setKeyListener {
            viewModel.updateProfileRequest.gender = it
        }
    }

    private fun setupSeeking(data: List<QuestionnaireItem>?) {
        binding.sectionSeeking.addData(data)
        binding.sectionSeeking.select(viewModel.currentProfile?.partnerSearch)
        binding.sectionSeeking.setKeyListener {
            viewModel.updateProfileRequest.partnerPreference = it
        }
    }

    private fun setupRelationshipStatus(data: List<QuestionnaireItem>?) {
        binding.sectionRelationshipStatus.addData(data)
        binding.sectionRelationshipStatus.select(viewModel.currentProfile?.relationStatus)
        binding.sectionRelationshipStatus.setKeyListener {
            viewModel.updateProfileRequest.relationStatus = it
        }
    }

    private fun setupReligion(data: List<QuestionnaireItem>?) {
        binding.sectionReligion.addData(data)
        binding.sectionReligion.select(viewModel.currentProfile?.religion)
        binding.sectionReligion.setKeyListener {
            viewModel.updateProfileRequest.religion = it
        }
    }

    private fun setupEducation(data: List<QuestionnaireItem>?) {
        binding.sectionEducation.addData(data)
        binding.sectionEducation.select(viewModel.currentProfile?.education)
        binding.sectionEducation.setKeyListener {
            viewModel.updateProfileRequest.education = it
        }
    }

    /**
     * Follows the same add, select and listen steps as the questionnaire sections, but reads the
     * options from the templates of an enum response.
     */
    private fun setupOccupation(data: Source<EnumTemplatesResponse>) {
        if (data is Source.Success) {
            binding.sectionCareer.addData(data.data?.templates)
            binding.sectionCareer.select(viewModel.currentProfile?.occupation)
            binding.sectionCareer.setKeyListener {
                viewModel.updateProfileRequest.occupation = it
            }
        }
    }

    private fun setupHeight() {
        // Mirror the seek bar for right-to-left layouts
        if (context?.isRtl == true) {
            // A horizontal scale of -1 flips the bar so it fills from the right.
            binding.sbHeight.scaleX = -1f
        }
        try {
            // Uses 120 when no height is stored; any exception thrown here is discarded, so the
            // range listener below is still attached.
            binding.sbHeight.setProgress(viewModel.currentProfile?.height?.toFloat() ?: 120f)
        } catch (exception: Exception) {
        }
        binding.sbHeight.setOnRangeChangedListener(RangeChangedListener { rangeFrom, _ ->
            viewModel.updateProfileRequest.height = rangeFrom.toString()
            binding.tvHeight.text = "$rangeFrom cm"
        })
    }
}
