/*
 * Builds the filter page, which has a distance slider, an age range slider and two three-column
 * multi-select grids. The fragment shares its view model with the host activity. It starts
 * observing filter info and asks for a load in onCreate. Each Success result pushes the saved
 * ages, radius and list selections into the widgets. The slider listeners keep the selected fields
 * current, and getFilterByParams reads those fields and the adapters' selections to build a
 * Users360Filter.
 */
package com.ralrinor.ui.fragment.around360.filter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.MultiSelectHolderRVAdapter
import com.ralrinor.databinding.FragmentFilterByBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.Users360Filter
import com.ralrinor.model.ui.FilterByInfo
import com.ralrinor.ui.fragment.around360.Users360ViewModel
import com.ralrinor.utils.LengthConverter
import com.ralrinor.utils.RangeChangedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterByFragment : BaseBindingFragment<FragmentFilterByBinding>() {
    /**
     * Scoped to the host activity through Koin, so every fragment of that activity sharing it gets
     * the same instance.
     */
    private val viewModel: Users360ViewModel by sharedViewModel()

    /**
     * These mirror the sliders and are what getFilterByParams reports. Null means no value was
     * loaded or picked.
     */
    private var selectedMinAge: Int? = null
    private var selectedMaxAge: Int? = null
    private var selectedRadius: Int? = null

    /**
     * The adapters are held by the fragment rather than the view. A recreated view attaches these
     * same adapters, with their data, to the new RecyclerViews.
     */
    private var adapterLooking = MultiSelectHolderRVAdapter<QuestionnaireItem>(QuestionnaireMultiselectHolder::class.java)
    private var adapterReligion = MultiSelectHolderRVAdapter<QuestionnaireItem>(QuestionnaireMultiselectHolder::class.java)

    // 50 miles, in meters
    private val defaultDistance = 80467

    override fun initBinding(inflater: LayoutInflater): FragmentFilterByBinding {
        return FragmentFilterByBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment's lifecycle rather than the view's.
        viewModel.getFilterByInfo().observe(this, ::handleFiltersByInfo)
        viewModel.loadFilterBy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts at the 50-mile default, or, for a view made again, at the radius and ages already
        // chosen; initRangeFilters replaces them when loaded filters carry them.
        setupDiscoverRange(selectedRadius ?: defaultDistance)
        setupAgeRange(selectedMinAge, selectedMaxAge)
        setupRVLooking()
        setupRVReligion()
        context?.run {
            // In right-to-left layouts, both sliders are mirrored by flipping scaleX, so their
            // ends match the reading direction.
            if (isRtl) {
                binding.sbDiscover.scaleX = -1f
                binding.sbAgeRange.scaleX = -1f
            }
        }
    }

    private fun handleFiltersByInfo(result: Source<FilterByInfo?>) {
        when (result) {
            is Source.Processing -> {
                // Made invisible rather than gone, so the layout keeps its size while loading.
                binding.mainContent.isInvisible = true
                binding.dataLoadingIndicator.root.isVisible = true
            }
            is Source.Success -> {
                binding.mainContent.isVisible = true
                binding.dataLoadingIndicator.root.isVisible = false
                result.data?.users360Filter?.run {
                    initRangeFilters(this)
                }
                result.data?.religionList?.run {
                    // For each list, the selected entries are set first and then the items are
                    // replaced. Inside run, this is the list, so result.data is read again.
                    adapterReligion.setSelectedData(result.data!!.religionSelected())
                    adapterReligion.addWithClear(this)
                }
                result.data?.lookingForList?.run {
                    adapterLooking.setSelectedData(result.data!!.lookingForSelected())
                    adapterLooking.addWithClear(this)
                }
            }
            is Source.Error -> {
                // On error the content is shown anyway, with whatever the widgets already hold.
                binding.mainContent.isVisible = true
                binding.dataLoadingIndicator.root.isVisible = false
                showInfoMessage(result.errorMessage)
            }
        }
    }

    private fun initRangeFilters(filter: Users360Filter) {
        setupAgeRange(filter.minAge, filter.maxAge)
        // A null radius leaves the current radius and label unchanged.
        filter.radius?.let { setupDiscoverRange(it) }
    }

    /**
     * Ages stay null until a loaded filter supplies both bounds or the slider is moved. Radius is
     * never null after onViewCreated.
     */
    public fun getFilterByParams(): Users360Filter {
        val filter = Users360Filter()
        filter.run {
            minAge = selectedMinAge
            maxAge = selectedMaxAge
            // The keys picked in the "looking for" grid are sent as genders.
            genders = adapterLooking.selectedData().map { it.key }
            religions = adapterReligion.selectedData().map { it.key }
            // Sorting is always by last visit, whatever is chosen on this page.
            sortingType = "LAST_VISIT"
            radius = selectedRadius
        }
        return filter
    }

    private fun setupAgeRange(minAge: Int?, maxAge: Int?) {
        binding.run {
            // Both bounds are needed to set the slider. Otherwise it keeps its state, and only the
            // listener is set.
            if (minAge != null && maxAge != null) {
                sbAgeRange.setProgress(minAge, maxAge)
                selectedMinAge = minAge
                selectedMaxAge = maxAge
                tvAgeRange.text = viewModel.getFormatOfRangeAge(minAge, maxAge)
            }
            // The listener is set even when a bound is missing, so moving the slider still fills
            // both fields.
            sbAgeRange.setOnRangeChangedListener(RangeChangedListener { start, end ->
                selectedMinAge = start
                selectedMaxAge = end
                tvAgeRange.text = viewModel.getFormatOfRangeAge(start, end)
            })
        }
    }

    private fun setupDiscoverRange(range: Int) {
        // The slider's progress is in meters, so 80467 is the 50-mile default.
        binding.sbDiscover.setProgress(range)
        selectedRadius = range
        // The label shows the radius converted from meters to miles by LengthConverter, followed
        // by the localized unit.
        binding.tvDiscoverRange.text = "${LengthConverter.metersToMile(range)} ${getString(R.string.miles)}"
        // This slider carries a single value. Only start is used, and end is ignored.
        binding.sbDiscover.setOnRangeChangedListener(RangeChangedListener { start, _ ->
            selectedRadius = start
            binding.tvDiscoverRange.text = "${LengthConverter.metersToMile(start)} ${getString(R.string.miles)}"
        })
    }

    private fun setupRVLooking() {
        // Three columns per row; the second grid below uses the same layout.
        binding.rvLookingFor.layoutManager = GridLayoutManager(context, 3)
        binding.rvLookingFor.adapter = adapterLooking
    }

    private fun setupRVReligion() {
        binding.rvReligion.layoutManager = GridLayoutManager(context, 3)
        binding.rvReligion.adapter = adapterReligion
    }
}
