/*
 * Runs the second authorization questionnaire step. It loads religion, education and personality
 * options through a view model scoped to the host activity and shows them in three selectable
 * lists. Each tap writes the chosen key into the shared profile data. The observer is registered
 * before loading starts, so Processing, Success and Error states drive the loading indicator and
 * the list contents. Next moves to photo upload only when the profile data reports this step
 * complete.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentSecondAuthQuestionnaireBinding
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.ui.SecondQuestionnaireData
import com.ralrinor.ui.fragment.authorization.AuthorizationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AutQuestionnaireSecondFragment : BaseBindingFragment<FragmentSecondAuthQuestionnaireBinding>(){

    /**
     * Koin scopes this to the host activity, so profileData written here outlives the fragment and
     * is seen by any other fragment sharing the view model.
     */
    private val viewModel: AuthorizationViewModel by sharedViewModel()
    private var adapterReligion = SingleHolderRVAdapter<QuestionnaireItem>(QuestionnaireHolder::class.java)
    private var adapterEducation = SingleHolderRVAdapter<QuestionnaireItem>(QuestionnaireHolder::class.java)
    private var adapterPersonality = SingleHolderRVAdapter<QuestionnaireItem>(QuestionnaireHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentSecondAuthQuestionnaireBinding {
        return FragmentSecondAuthQuestionnaireBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // Registered in onCreate with the fragment as lifecycle owner, so it is attached once
            // per instance, before loadSecondQuestionnaireData starts emitting states.
            secondQuestionnaireDataInfo().observe(this@AutQuestionnaireSecondFragment, {source->
                handleQuestionnaireInfo(source)
            })
            loadSecondQuestionnaireData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.btNext.setOnClickListener { goToNextStep() }
        binding.include2.ivBack.setOnClickListener { findNavController().popBackStack() }
        initRVViews()
    }

    /**
     * Clears the three selections, so a later instance of this step starts with none chosen, even
     * though the shared profile data survives.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.profileData.apply {
            religionKey = null
            educationKey = null
            personalityKey = null
        }
    }

    private fun goToNextStep(){
        // The profile data decides completeness; the fragment itself does not check which keys are
        // set.
        if (viewModel.profileData.isInitedSecondQuestionnaireInfo)
            findNavController().navigate(R.id.to_uploadProfilePhotoFragment)
        else
            showInfoMessage(R.string.please_enter_all_data)
    }

    private fun initRVViews(){
        adapterEducation.apply {
            // Marks the tapped row in the list; the listener below overwrites educationKey, so
            // only the latest tap counts.
            isEnableMarkSelectedItem = true
            binding.rvEducation.adapter = this
            setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem>{
                override fun onItemSelected(data: QuestionnaireItem, view: View) {
                    viewModel.profileData.educationKey = data.key
                }
            })
        }

        adapterReligion.apply {
            isEnableMarkSelectedItem = true
            binding.rvReligion.adapter = this
            setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem>{
                override fun onItemSelected(data: QuestionnaireItem, view: View) {
                    viewModel.profileData.religionKey = data.key
                }
            })
        }

        adapterPersonality.apply {
            isEnableMarkSelectedItem = true
            binding.rvPersonality.adapter = this
            setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem>{
                override fun onItemSelected(data: QuestionnaireItem, view: View) {
                    viewModel.profileData.personalityKey = data.key
                }
            })
        }

    }

    private fun handleQuestionnaireInfo(source: Source<SecondQuestionnaireData>){
        when(source){
            is Source.Processing ->{
                // INVISIBLE rather than GONE keeps the content's layout space while loading.
                binding.dataLoadingIndicator.root.visibility = View.VISIBLE
                binding.mainContent.visibility = View.INVISIBLE
            }
            is Source.Success -> {
                binding.dataLoadingIndicator.root.visibility = View.GONE
                binding.mainContent.visibility = View.VISIBLE
                // A null payload or a null list leaves that adapter's current items in place.
                source.data?.educations?.let { adapterEducation.addWithClear(it) }
                source.data?.religion?.let { adapterReligion.addWithClear(it) }
                source.data?.personality?.let { adapterPersonality.addWithClear(it) }
            }
            is Source.Error ->{
                // Only reports the message; the indicator and content visibility stay as the
                // previous state left them.
                showInfoMessage(source.errorMessage)
            }
        }
    }


}
