/*
 * Lets the user set the city and country on the account being edited, either by typing with
 * autocomplete suggestions or by resolving the current position after a location permission check.
 * Results from the base class's locationViewModel arrive through two observers registered in
 * onCreate; suggestions go to handleDistrictSuggestionInfo and position lookups go to
 * handleDefineUserLocation. Each chosen Address goes through updateUserCity, which writes locality
 * and country into the AccountViewModel shared across account screens. The text field comes from
 * the base class through getEditTextDiscoverLocation.
 */
package com.ralrinor.ui.fragment.menu.account.edit

import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListAdapter
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.databinding.FragmentLocationBinding
import com.ralrinor.extension.LOCATION_PERMISSIONS
import com.ralrinor.extension.getShortDistrictName
import com.ralrinor.extension.requestFocusKeyboard
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import com.ralrinor.ui.general.BaseLocationBindingFragment
import com.ralrinor.ui.general.DeniedPermissionHandler
import com.ralrinor.utils.KeyboardManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LocationFragment : BaseLocationBindingFragment<FragmentLocationBinding>() {

    /**
     * Scoped to the activity, so edits written into updateProfileRequest here remain available to
     * other account screens after this fragment is popped.
     */
    private val viewModel by sharedViewModel<AccountViewModel>()

    override fun initBinding(inflater: LayoutInflater): FragmentLocationBinding =
        FragmentLocationBinding.inflate(inflater)


    override fun getEditTextDiscoverLocation(): AutoCompleteTextView {
        return binding.includeDistrict.etLocationDistrict
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before any click can reach the permission check in onViewCreated.
        deniedHandler = DeniedPermissionHandler(requireActivity())

        // Both observers use the fragment rather than its view as lifecycle owner, so they are
        // registered once per fragment instance and survive view recreation.
        locationViewModel.districtSuggestionInfo()
            .observe(this, Observer { handleDistrictSuggestionInfo(it) })

        locationViewModel.locationDistrictInfo()
            .observe(this, Observer { handleDefineUserLocation(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null profile or city leaves the field empty.
        binding.includeDistrict.etLocationDistrict.setText(viewModel.currentProfile?.city)

        initAutoCompleteTextView()

        binding.titleView.setOnBackClickListener { findNavController().popBackStack() }

        binding.includeDistrict.ivCurrentPosition.setOnClickListener {
            // The location lookup starts only from checkPermission's callback for
            // LOCATION_PERMISSIONS; deniedHandler is passed along for the denied case.
            checkPermission(
                deniedHandler,
                LOCATION_PERMISSIONS
            ) { locationViewModel.startDefineUserLocation() }
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard so it does not stay open after the user leaves this screen.
        KeyboardManager.hideKeyBoard(activity)
    }

    private fun handleDefineUserLocation(source: Source<Address>) {
        when (source) {
            is Source.Processing -> binding.pbLoading.visibility = View.VISIBLE
            is Source.Success -> {
                binding.pbLoading.visibility = View.GONE

                // The profile is updated before the text changes; if data is null, updateUserCity
                // does nothing and the field is cleared.
                updateUserCity(source.data)
                binding.includeDistrict.etLocationDistrict.setText(source.data?.getShortDistrictName())
            }
            is Source.Error -> {
                binding.pbLoading.visibility = View.GONE

                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun initAutoCompleteTextView() {
        binding.includeDistrict.tvEditLocation.isEnabled = true
        binding.includeDistrict.tvEditLocation.setOnClickListener { editLocationManual() }

        // Suggestions appear only from the third character typed, for example nothing for "Lo" but
        // a list for "Lon".
        binding.includeDistrict.etLocationDistrict.threshold = 3
        binding.includeDistrict.etLocationDistrict.setAdapter(autocompleteAdapter)
        binding.includeDistrict.etLocationDistrict.setOnItemClickListener { _, _, position, _ ->
            val district = autocompleteAdapter.getItem(position)
            // A null item at that position changes nothing in the profile, but the keyboard is
            // still hidden.
            district?.let { updateUserCity(it) }

            KeyboardManager.hideKeyBoard(activity)
            binding.includeDistrict.etLocationDistrict.clearFocus()
        }
    }

    /**
     * Writes to both the pending request and currentProfile, so reopening this screen prefills the
     * new city; if currentProfile is null, only the request changes.
     */
    private fun updateUserCity(address: Address?) {
        if (address == null) return

        viewModel.updateProfileRequest.city = address.locality
        viewModel.updateProfileRequest.country = address.countryName

        viewModel.currentProfile?.city = address.locality
        viewModel.currentProfile?.country = address.countryName
    }

    private fun editLocationManual() {
        // Acts only while the field is disabled, so tapping edit on an already editable field
        // keeps the typed text.
        if (binding.includeDistrict.etLocationDistrict.isEnabled) return

        binding.includeDistrict.etLocationDistrict.setText("")
        binding.includeDistrict.etLocationDistrict.setHint(R.string.hint_input_city)
        binding.includeDistrict.etLocationDistrict.setAdapter(autocompleteAdapter)
        binding.includeDistrict.etLocationDistrict.isEnabled = true
        binding.includeDistrict.etLocationDistrict.requestFocusKeyboard()
    }
}
