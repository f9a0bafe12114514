/*
 * Lets the user build a list of discover locations from district autocomplete suggestions and from
 * saved history, held in a single-holder list adapter. Observers are registered in onCreate with
 * the fragment as owner, and the history load is started after its observer. onViewCreated
 * attaches the adapter to the list and wires the autocomplete field, whose picks are added to the
 * list as the one selected item. Callers read the result through getSelectedDiscoverFilter.
 */
package com.ralrinor.ui.fragment.around360.filter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import com.ralrinor.core.AppLogger
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentFilterDiscoverBinding
import com.ralrinor.extension.gone
import com.ralrinor.model.FilterDiscoverLocation
import com.ralrinor.ui.fragment.around360.Users360ViewModel
import com.ralrinor.ui.general.BaseLocationBindingFragment
import com.ralrinor.utils.KeyboardManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterDiscoverFragment : BaseLocationBindingFragment<FragmentFilterDiscoverBinding>() {
    /**
     * Created with the fragment, not the view, so items added from history or picks stay across
     * view rebuilds.
     */
    private var adapterDiscover: SingleHolderRVAdapter<FilterDiscoverLocation> =
        SingleHolderRVAdapter(DiscoverLocationHolder::class.java)
    private val view360Model: Users360ViewModel by sharedViewModel()

    override fun initBinding(inflater: LayoutInflater): FragmentFilterDiscoverBinding {
        return FragmentFilterDiscoverBinding.inflate(inflater)
    }

    override fun getEditTextDiscoverLocation(): AutoCompleteTextView {
        return binding.includeDistrict.etLocationDistrict
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationViewModel.districtSuggestionInfo().observe(this) {
            handleDistrictSuggestionInfo(it)
        }

        view360Model.getDiscoverHistoryInfo().observe(this) {
            it?.let { handleDiscoverHistory(it) }
        }
        // Runs after the observer is attached, so the loaded history reaches
        // handleDiscoverHistory.
        view360Model.loadDiscoverHistoryFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the adapter mark one chosen row, set here before the adapter is attached to the
        // list.
        adapterDiscover.isEnableMarkSelectedItem = true
        adapterDiscover.setOnItemSelectedListener(object : ItemSelectedListener<FilterDiscoverLocation> {
            override fun onItemSelected(data: FilterDiscoverLocation, view: View) {

            }
        })
        binding.rvDiscover.adapter = adapterDiscover
        initAutoCompleteTextView()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardManager.hideKeyBoard(activity)
    }

    /**
     * Returns every location in the list, selected or not, in list order.
     */
    fun getSelectedDiscoverFilter(): List<FilterDiscoverLocation> {
        return adapterDiscover.data
    }

    private fun initAutoCompleteTextView() {
        binding.includeDistrict.tvEditLocation.gone()
        binding.includeDistrict.etLocationDistrict.isEnabled = true
        // The suggestion drop-down appears only once at least three characters have been typed.
        binding.includeDistrict.etLocationDistrict.threshold = 3
        binding.includeDistrict.etLocationDistrict.setAdapter(autocompleteAdapter)
        binding.includeDistrict.etLocationDistrict.setOnItemClickListener { _, _, position, _ ->
            autocompleteAdapter.getItem(position)?.let { district ->
                val location = FilterDiscoverLocation.create(district)
                // The check uses the equality of FilterDiscoverLocation, so picking a location
                // already listed leaves the list and its flags unchanged.
                if (!adapterDiscover.data.contains(location)) {
                    // Flags on existing items are cleared first, so the new location is the only
                    // one flagged as selected.
                    adapterDiscover.data.forEach {
                        it.isSelected = false
                    }
                    location.isSelected = true
                    adapterDiscover.addAsSelected(location)
                }
            }
            // Runs on every item click, even when getItem gives null or the location was already
            // listed.
            KeyboardManager.hideKeyBoard(activity)
            binding.includeDistrict.etLocationDistrict.clearFocus()
        }
    }

    private fun handleDiscoverHistory(history: List<FilterDiscoverLocation>) {
        AppLogger.d("test_discover", "handleDiscoverHistory:$history")
        // The position is set before the list is replaced; indexOfFirst gives -1 when no history
        // item is flagged, e.g. [A, B(selected)] gives 1.
        adapterDiscover.selectedItemPosition = history.indexOfFirst { it.isSelected }
        adapterDiscover.addWithClear(history)
    }

}
