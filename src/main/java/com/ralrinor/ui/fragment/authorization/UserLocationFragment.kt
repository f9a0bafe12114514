/*
 * Lets the user set a location during sign-up, either from the device position or by picking a
 * place from city autocomplete, and stores the chosen Address in the shared AuthorizationViewModel
 * before navigating on. Observers registered in onCreate feed position results and city
 * suggestions into the fragment, while position lookups start only through checkPermission. Once a
 * value is fixed the field is disabled, and only editLocationManual enables it again and attaches
 * the text watcher and adapter. isPermissionRecheckPending keeps track of a detour to settings or
 * the turn-on-location dialog across onResume, so permission is checked again when the user comes
 * back.
 */
package com.ralrinor.ui.fragment.authorization

import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.AutoCompleteTextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.databinding.FragmentUserLocationBinding
import com.ralrinor.extension.AdaptedTextWatcher
import com.ralrinor.extension.LOCATION_PERMISSIONS
import com.ralrinor.extension.requestFocusKeyboard
import com.ralrinor.extension.shortDistrictName
import com.ralrinor.location.DisabledLocationException
import com.ralrinor.ui.general.BaseLocationBindingFragment
import com.ralrinor.utils.KeyboardManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserLocationFragment :
    BaseLocationBindingFragment<FragmentUserLocationBinding>() {

    /**
     * Obtained through sharedViewModel, so the profileData written here stays available to the
     * other screens that share this view model.
     */
    private val registerViewModel: AuthorizationViewModel by sharedViewModel()

    /**
     * Holds the address picked from autocomplete or found from the device position, and
     * goToNextStep requires its locality and countryCode.
     */
    private var currentUserAddress: Address? = null

    // Set when the user leaves for the settings; the permission is checked again on resume.
    private var isPermissionRecheckPending: Boolean = false

    override fun initBinding(inflater: LayoutInflater): FragmentUserLocationBinding =
        FragmentUserLocationBinding.inflate(inflater)

    override fun getEditTextDiscoverLocation(): AutoCompleteTextView = binding.includeDistrict.etLocationDistrict

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationViewModel.locationDistrictInfo().observe(this) {
            handleLocationInfo(it)
        }

        locationViewModel.districtSuggestionInfo().observe(this) {
            handleDistrictSuggestionInfo(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLocationAutocomplete()

        binding.includeDistrict.ivCurrentPosition.isEnabled = true
        binding.includeDistrict.ivCurrentPosition.setOnClickListener { checkPermission() }

        binding.include.btNext.setOnClickListener { goToNextStep() }

        binding.includeDistrict.tvEditLocation.setOnClickListener { editLocationManual() }

        binding.include2.ivBack.setOnClickListener { findNavController().popBackStack() }

        deniedHandler.setNegativeButtonListener {
            startEnterLocation()
        }
        deniedHandler.setGoToSettingListener {
            isPermissionRecheckPending = true
        }

        // Skipped while a recheck is pending, because onResume calls checkPermission itself in
        // that case.
        if (!isPermissionRecheckPending) {
            showInfoMessage(R.string.please_approve_location_services_while_using_the_app) { checkPermission() }
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardManager.hideKeyBoard(activity)
        // The flag is cleared before checking, so each return from settings triggers only one
        // recheck.
        if (!isPermissionRecheckPending) return
        isPermissionRecheckPending = false
        checkPermission()
    }

    private fun checkPermission() {
        checkPermission(deniedHandler, LOCATION_PERMISSIONS) {
            locationViewModel.startDefineUserLocation()
        }
    }

    private fun goToNextStep() {
        // Both fields must be present, so an address with a locality but a null countryCode still
        // shows the message and blocks navigation.
        if (currentUserAddress?.locality == null ||
            currentUserAddress?.countryCode == null
        ) {
            showInfoMessage(R.string.specify_location_msg)
            return
        }
        registerViewModel.profileData.userAddress = currentUserAddress
        findNavController().navigate(R.id.to_preloaderFragment)
    }

    private fun initLocationAutocomplete() {
        // Matches the three-character minimum in locationTextWatcher, so suggestions can appear as
        // soon as they are loaded.
        binding.includeDistrict.etLocationDistrict.threshold = 3
        binding.includeDistrict.etLocationDistrict.onItemClickListener = OnItemClickListener { _, _, position, _ ->
            currentUserAddress = autocompleteAdapter.getItem(position)
            KeyboardManager.hideKeyBoard(activity)
            binding.includeDistrict.etLocationDistrict.clearFocus()
            // Disabling the field locks the choice, and editLocationManual is then the only way to
            // reopen it.
            binding.includeDistrict.etLocationDistrict.isEnabled = false
        }
    }

    private fun editLocationManual() {
        // An enabled field is already in manual mode, so repeated taps return here and do not add
        // the watcher a second time.
        if (binding.includeDistrict.etLocationDistrict.isEnabled) {
            return
        }
        currentUserAddress = null
        binding.includeDistrict.etLocationDistrict.setText("")
        binding.includeDistrict.etLocationDistrict.setHint(R.string.hint_input_city)

        binding.includeDistrict.etLocationDistrict.addTextChangedListener(locationTextWatcher)
        binding.includeDistrict.etLocationDistrict.setAdapter(autocompleteAdapter)
        binding.includeDistrict.etLocationDistrict.isEnabled = true
        binding.includeDistrict.etLocationDistrict.requestFocusKeyboard()
    }

    private val locationTextWatcher = object : AdaptedTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Queries shorter than three characters, such as "Pa", load no suggestions.
            if (s == null || s.toString().length < 3) return

            locationViewModel.loadDistrictSuggestion(s.toString())
        }
    }

    private fun handleLocationInfo(source: Source<out Address>) {
        when (source) {
            is Source.Processing -> {
                binding.locationIndicator.isVisible = true
            }
            is Source.Success -> {
                binding.locationIndicator.isInvisible = true
                binding.includeDistrict.tvEditLocation.isEnabled = true
                // A null address leaves currentUserAddress unchanged, and an address with no
                // shortDistrictName is still stored while the field text stays as it was.
                source.data?.let {
                    it.shortDistrictName?.let { locationName ->
                        binding.includeDistrict.etLocationDistrict.setText(locationName)
                    }
                    currentUserAddress = it
                }
            }
            is Source.Error -> {
                binding.includeDistrict.tvEditLocation.isEnabled = true

                binding.locationIndicator.isGone = true
                // Any other error only hides the indicator and allows manual editing.
                if (source.exception is DisabledLocationException) {
                    // The negative action sets the recheck flag so onResume asks again, and the
                    // positive action switches to manual entry.
                    showTurnOnLocationDialog(
                        onNegative = { isPermissionRecheckPending = true },
                        onPositive = { startEnterLocation() }
                    )
                }
            }
        }
    }

    private fun startEnterLocation() {
        binding.includeDistrict.tvEditLocation.isEnabled = true
        editLocationManual()
        KeyboardManager.showKeyBoard(binding.includeDistrict.etLocationDistrict)
    }
}
