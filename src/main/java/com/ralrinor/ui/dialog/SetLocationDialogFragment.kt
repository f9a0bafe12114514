/*
 * A bottom-sheet dialog where the user picks an address from autocomplete suggestions and saves
 * it. Text typed into the district field is debounced and sent to
 * SetLocationViewModel.loadDistrictSuggestion, and the results come back through
 * districtSuggestionInfo and refill the adapter. Picking a row stores currentUserAddress and locks
 * the field; the Next button saves that address and dismisses. On dismiss, the registered handler
 * learns whether an address was picked. Callers go through checkIsAddressHistoryEmpty, which
 * either prompts and then shows this dialog, or runs their callback.
 */
package com.ralrinor.ui.dialog

import android.content.Intent
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBottomSheetDialog
import com.ralrinor.databinding.DialogSetLocationBinding
import com.ralrinor.extension.requestFocusKeyboard
import com.ralrinor.extension.textChanges
import com.ralrinor.ui.general.AddressAdapterNoFilter
import com.ralrinor.utils.KeyboardManager
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class SetLocationDialogFragment : BaseBottomSheetDialog<DialogSetLocationBinding>() {

    private val locationViewModel: SetLocationViewModel by inject()

    /**
     * Set only by picking a suggestion and cleared when manual editing restarts; both the save
     * button and the dismiss callback depend on it.
     */
    private var currentUserAddress: Address? = null

    private lateinit var autocompleteAdapter: AddressAdapterNoFilter
    /**
     * Registered by the caller through setIsAddressAddedHandle and invoked on every dismiss.
     */
    private var isAddressAddedHandle: ((isAddressAdded: Boolean) -> Unit)? = null

    override fun initBinding(inflater: LayoutInflater) = DialogSetLocationBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner is the fragment itself rather than its view lifecycle, so this observer is
        // registered once per fragment instance.
        locationViewModel.districtSuggestionInfo().observe(this, this::handleDistrictSuggestionInfo)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        initLocationAutocomplete()
    }

    /**
     * activity must not be null, because the cast below fails on null. A false value (no history
     * entries) shows the prompt, and true calls onHistoryExists.
     */
    fun checkIsAddressHistoryEmpty(activity: AppCompatActivity?, onHistoryExists: () -> Unit) {
        // The emitted value is true when the address history already has entries
        locationViewModel.getHasHistory().observe(activity as LifecycleOwner) { hasHistory ->
            if (hasHistory.not()) {
                // With no history yet, the user must either enter a location here or go to
                // settings.
                showAskDialog(activity)
            } else {
                onHistoryExists.invoke()
            }
        }
    }

    private fun showAskDialog(activity: AppCompatActivity?) {
        activity?.let {
            // The dialog is not cancelable, so it closes only through Enter, which shows this
            // fragment under its own tag, or Settings.
            val dialog: AlertDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.permission_denied)
                .setMessage(R.string.no_permissions_geo)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.enter)) { _, _ ->
                    show(activity.supportFragmentManager, tag)
                }
                .setNegativeButton(R.string.settings) { _, _ ->
                    openAppSettings(activity)
                }
                .create()
            dialog.show()
        }
    }

    fun setIsAddressAddedHandle(isAddressAddedHandle: ((isAddressAdded: Boolean) -> Unit)) {
        this.isAddressAddedHandle = isAddressAddedHandle
    }

    private fun openAppSettings(activity: AppCompatActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name opens this app's own details page.
        intent.data = Uri.fromParts("package", activity.getPackageName(), null)
        activity.startActivity(intent)
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after super.dismiss(), so the handler gets true only if a suggestion was
        // picked and not cleared by a later edit.
        isAddressAddedHandle?.invoke(currentUserAddress != null)
    }

    private fun setupView() {
        setDialogDraggingListener {
            // Hides the keyboard while the sheet is dragged.
            KeyboardManager.hideKeyBoard(binding.includeDistrict.etLocationDistrict)
        }
        autocompleteAdapter = AddressAdapterNoFilter(
            requireActivity(),
            android.R.layout.simple_dropdown_item_1line
        )

        binding.includeDistrict.tvEditLocation.isEnabled = true
        // editLocationManual does its setup only when the field is disabled, so this first call
        // takes effect only if the field starts out disabled.
        editLocationManual()
        with(binding.includeDistrict.tvEditLocation) {
            setOnClickListener {
                editLocationManual()
            }
        }
        with(binding.include.btNext) {
            text = getString(R.string.enter)
            setOnClickListener {
                // saveAddress returns false for a null address, so the sheet stays open until a
                // suggestion has been picked.
                if (locationViewModel.saveAddress(currentUserAddress)) {
                    dismiss()
                }
            }
        }
    }

    private fun initLocationAutocomplete() {
        // Suggestions drop down only once at least 3 characters are typed.
        binding.includeDistrict.etLocationDistrict.threshold = 3
        binding.includeDistrict.etLocationDistrict.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, i, _ ->
                currentUserAddress = autocompleteAdapter.getItem(i)
                KeyboardManager.hideKeyBoard(activity)
                binding.includeDistrict.etLocationDistrict.clearFocus()
                // Disabling the field locks in the choice; the edit button re-enables it through
                // editLocationManual.
                binding.includeDistrict.etLocationDistrict.isEnabled = false
            }
    }

    private fun editLocationManual() {
        // Returning while the field is already editable keeps an extra click from clearing the
        // choice and launching another text collector.
        if (binding.includeDistrict.etLocationDistrict.isEnabled) {
            return
        }
        currentUserAddress = null
        binding.includeDistrict.etLocationDistrict.setText("")

        binding.includeDistrict.etLocationDistrict.setHint(R.string.hint_input_city)

        binding.includeDistrict.etLocationDistrict.setAdapter(autocompleteAdapter)
        binding.includeDistrict.etLocationDistrict.isEnabled = true
        binding.includeDistrict.etLocationDistrict.requestFocusKeyboard()

        // Every call that gets past the check launches a collector in lifecycleScope. With the 400
        // ms debounce, a request goes out only after typing pauses: typing "Par" quickly sends one
        // request for "Par".
        binding.includeDistrict.etLocationDistrict
            .textChanges()
            .debounce(400L)
            .onEach {
                locationViewModel.loadDistrictSuggestion(it.toString())
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Only a Success with non-null data replaces the suggestions; any other result leaves the
     * current list as it is.
     */
    private fun handleDistrictSuggestionInfo(source: Source<List<Address>?>) {
        if (source is Source.Success) {
            source.data?.let {
                autocompleteAdapter.clear()
                autocompleteAdapter.addAll(it)
                autocompleteAdapter.notifyDataSetChanged()
            }
        }
    }

}
