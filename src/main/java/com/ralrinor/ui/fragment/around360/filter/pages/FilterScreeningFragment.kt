/*
 * Shows the screening filter: an age range bar and two three-column multi-select grids for
 * looking-for and religion. In onCreate it observes the shared view model's screening info and
 * then starts its load. A successful result seeds the bar and both grids along with their prior
 * selections, and an error shows a message. User changes are kept in the age fields and the
 * adapters' selections, and getScreeningFilter reads those into a new filter object.
 */
package com.ralrinor.ui.fragment.around360.filter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.MultiSelectHolderRVAdapter
import com.ralrinor.databinding.FragmentFilterScreeningBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.Users360ScreeningFilter
import com.ralrinor.model.ui.ScreeningInfo
import com.ralrinor.ui.fragment.around360.Users360ViewModel
import com.ralrinor.utils.RangeChangedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class
FilterScreeningFragment : BaseBindingFragment<FragmentFilterScreeningBinding>() {
    private val viewModel: Users360ViewModel by sharedViewModel()
    // Stays null until both bounds arrive from the screening data or the user drags the bar, and
    // is passed on unchanged as null.
    private var selectedMinAge: Int? = null
    private var selectedMaxAge: Int? = null
    // Created with the fragment, so data and selections outlive the view and are reattached in
    // onViewCreated.
    private var adapterLooking: MultiSelectHolderRVAdapter<QuestionnaireItem> =
        MultiSelectHolderRVAdapter(QuestionnaireMultiselectHolder::class.java)
    private var adapterReligion: MultiSelectHolderRVAdapter<QuestionnaireItem> =
        MultiSelectHolderRVAdapter(QuestionnaireMultiselectHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentFilterScreeningBinding {
        return FragmentFilterScreeningBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getScreeningInfo().observe(this) {
            handleScreeningInfo(it)
        }
        viewModel.load360Screening()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view made again gets back the ages already chosen, as the data is not delivered again.
        setupAgeRange(selectedMinAge, selectedMaxAge)
        setupRVLooking()
        setupRVReligion()
        context?.let {
            // A null result is treated as left-to-right.
            if (it.isRtl() == true) {
                // Flips the bar horizontally so low ages sit on the right in right-to-left
                // layouts.
                binding.sbAgeRange.scaleX = -1f
            }
        }
    }

    private fun setupAgeRange(minAge: Int?, maxAge: Int?) {
        // Both bounds are needed to set the bar; otherwise the stored ages stay null until the
        // user drags it.
        if (minAge != null && maxAge != null) {
            selectedMinAge = minAge
            selectedMaxAge = maxAge
            binding.sbAgeRange.setProgress(minAge, maxAge)
            binding.tvAgeRange.text = viewModel.getFormatOfRangeAge(minAge, maxAge)
        }
        // Each call installs a new listener, replacing the earlier one, so the stored ages always
        // follow the latest drag.
        binding.sbAgeRange.setOnRangeChangedListener(RangeChangedListener { min, max ->
            selectedMinAge = min
            selectedMaxAge = max
            binding.tvAgeRange.text = viewModel.getFormatOfRangeAge(min, max)
        })
    }

    private fun setupRVLooking() {
        // Three items per row.
        binding.rvLookingFor.layoutManager = GridLayoutManager(context, 3)
        binding.rvLookingFor.adapter = adapterLooking
    }

    private fun setupRVReligion() {
        binding.rvReligion.layoutManager = GridLayoutManager(context, 3)
        binding.rvReligion.adapter = adapterReligion
    }

    fun getScreeningFilter(): Users360ScreeningFilter {
        return Users360ScreeningFilter().apply {
            minAge = selectedMinAge
            maxAge = selectedMaxAge
            // Only the selected items are taken, reduced to their keys.
            genders = adapterLooking.selectedData().map { it.key }
            religions = adapterReligion.selectedData().map { it.key }
        }
    }

    private fun handleScreeningInfo(info: Source<ScreeningInfo?>) {
        when (info) {
            is Source.Success -> {
                // Passes the saved bounds; if either is missing the bar keeps its current position
                // and only the listener is set.
                info.data?.let { data ->
                    setupAgeRange(data.screening?.minAge, data.screening?.maxAge)
                }
                info.data?.let { data ->
                    data.religionList?.let {
                        // The selection is handed over before the list is replaced, and only when
                        // a religion list is present.
                        adapterReligion.setSelectedData(data.religionSelected())
                        adapterReligion.addWithClear(it)
                    }
                    // Unlike religion, the looking-for selection is set even when lookingForList
                    // is null, so the old list stays with the new selection.
                    adapterLooking.setSelectedData(data.lookingForSelected())
                    data.lookingForList?.let {
                        adapterLooking.addWithClear(it)

                    }
                }
            }
            is Source.Error -> {
                // Error results show their message; any other Source state falls to the empty
                // branch and changes nothing.
                showInfoMessage(info.errorMessage)
            }
            else -> {}
        }
    }
}
