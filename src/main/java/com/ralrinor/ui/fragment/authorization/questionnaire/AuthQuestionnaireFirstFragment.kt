/*
 * Shows the first questionnaire step, where the user picks one item in each of three lists and the
 * picked keys go into the profile data of the AuthorizationViewModel shared with the other sign-up
 * screens. Data is requested in onCreate and arrives as an observed Source, which switches the
 * screen between a loading indicator and the lists. The Next button moves on only when the profile
 * data reports this step complete, and destroying the fragment clears the three keys again.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentFirstAuthQuestionnaireBinding
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.ui.FirstQuestionnaireData
import com.ralrinor.ui.fragment.authorization.AuthorizationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AuthQuestionnaireFirstFragment : BaseBindingFragment<FragmentFirstAuthQuestionnaireBinding>() {

    /**
     * Scoped to the activity through Koin's sharedViewModel, so profileData outlives this fragment
     * and carries answers between the questionnaire steps.
     */
    private val viewModel: AuthorizationViewModel by sharedViewModel()

    /**
     * Created with the fragment, not the view, so the same adapters and their items are attached
     * again whenever the view is recreated.
     */
    private var adapterRelationship: SingleHolderRVAdapter<QuestionnaireItem> = SingleHolderRVAdapter(QuestionnaireHolder::class.java)
    private var adapterGender: SingleHolderRVAdapter<QuestionnaireItem> = SingleHolderRVAdapter(QuestionnaireHolder::class.java)
    private var adapterLookingFor: SingleHolderRVAdapter<QuestionnaireItem> = SingleHolderRVAdapter(QuestionnaireHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentFirstAuthQuestionnaireBinding {
        return FragmentFirstAuthQuestionnaireBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate against the fragment's own lifecycle, so there is one observer
        // per instance; the load is started after it so the first emission is already observed.
        viewModel.firstQuestionnaireDataInfo().observe(this){
            handleQuestionnaireInfo(it)
        }
        viewModel.loadFirstQuestionnaireData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.btNext.setOnClickListener { goToNextStep() }
        binding.include2.ivBack.setOnClickListener { findNavController().popBackStack() }

        initRVViews()
    }

    /**
     * Runs on destroy rather than on view destruction, so moving on to the second step and back
     * keeps the keys, while leaving this step for good clears them.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.profileData.run {
            genderKey = null
            lookingForKey = null
            relationshipKey = null
        }
    }

    private fun goToNextStep() {
        // The completeness check lives in profileData, so the keys written by the selection
        // listeners decide whether navigation happens.
        if (viewModel.profileData.isInitedFirstQuestionnaireInfo) {
            findNavController().navigate(R.id.to_autQuestionnaireSecondFragment)
        } else {
            showInfoMessage(R.string.please_enter_all_data)
        }
    }

    /**
     * Each adapter marks a single chosen item and writes that item's key into profileData;
     * onViewCreated calls this so the recycler views of a new view get the existing adapters.
     */
    private fun initRVViews(){
        adapterGender.apply {
            isEnableMarkSelectedItem = true
            binding.rvRelationship.adapter = this
            setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem> {
                override fun onItemSelected(data: QuestionnaireItem, view: View) {
                    viewModel.profileData.genderKey = data.key
                }
            })
        }

        adapterLookingFor.apply {
            isEnableMarkSelectedItem = true
            binding.rvLookingFor.adapter = this
            setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem> {
                override fun onItemSelected(data: QuestionnaireItem, view: View) {
                    viewModel.profileData.lookingForKey = data.key
                }
            })
        }

        adapterRelationship.apply {
            isEnableMarkSelectedItem = true
            binding.rvYourRelationship.adapter = this
            setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem> {
                override fun onItemSelected(data: QuestionnaireItem, view: View) {
                    viewModel.profileData.relationshipKey = data.key
                }
            })
        }
    }

    /**
     * A null source matches no branch and changes nothing. On Success each list is replaced only
     * when its data is non-null, so with gender present and lookingFor null, only the gender
     * adapter is cleared and refilled.
     */
    private fun handleQuestionnaireInfo(source: Source<FirstQuestionnaireData?>?) {
        when(source){
            is Source.Processing -> {
                binding.dataLoadingIndicator.root.isVisible = true
                binding.mainContent.isVisible = false
            }
            is Source.Success -> {
                binding.dataLoadingIndicator.root.isVisible = false
                binding.mainContent.isVisible = true
                source.data?.gender?.let {  adapterGender.addWithClear(it) }
                source.data?.lookingFor?.let { adapterLookingFor.addWithClear(it) }
                source.data?.relationshipStatus?.let { adapterRelationship.addWithClear(it) }

            }
            is Source.Error -> {
                showInfoMessage(source.errorMessage)
            }
        }
    }
}
