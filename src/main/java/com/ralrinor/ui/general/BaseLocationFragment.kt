/*
 * Base for fragments where the user types a location and picks a district suggestion. Text typed
 * into the subclass's AutoCompleteTextView is debounced and passed to LocationViewModel, and
 * subclasses pass the loaded results back through handleDistrictSuggestionInfo into the adapter.
 * It also offers a dialog that opens the system location settings, and it keeps a
 * denied-permission handler for subclasses.
 */
package com.ralrinor.ui.general

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.lifecycle.lifecycleScope
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseFragment
import com.ralrinor.extension.textChanges
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode
import android.location.Address

abstract class BaseLocationFragment : BaseFragment() {

    /**
     * Resolved from Koin on first access with no synchronization, so it should be read from a
     * single thread.
     */
    val locationViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LocationViewModel>() }
    private var turnOnLocationDialog: AlertDialog? = null
    protected lateinit var deniedHandler: DeniedPermissionHandler
    protected lateinit var autocompleteAdapter: AddressAdapterNoFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are set only when an activity is present; otherwise any later
        // access to them throws.
        activity?.let {
            deniedHandler = DeniedPermissionHandler(it)
            autocompleteAdapter =
                AddressAdapterNoFilter(
                    it,
                    android.R.layout.simple_dropdown_item_1line
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends a load only after typing pauses for 400 ms, so fast typing followed by a stop
        // issues one request for the final text; collection ends when the view is destroyed.
        getEditTextDiscoverLocation()
            .textChanges()
            .debounce(400)
            .onEach { text -> locationViewModel.loadDistrictSuggestion(text.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    abstract fun getEditTextDiscoverLocation(): AutoCompleteTextView

    protected fun handleDistrictSuggestionInfo(source: Source<List<Address>?>) {
        when (source) {
            is Source.Success -> {
                val data = source.data
                // Only a successful result with data replaces the list; other states and null data
                // keep the previous suggestions.
                if (data != null) {
                    autocompleteAdapter.clear()
                    autocompleteAdapter.addAll(data)
                    autocompleteAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    protected fun showTurnOnLocationDialog(
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(R.string.login_provider_error)
            .setPositiveButton(R.string.yes) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                turnOnLocationDialog = null
                onPositive.invoke()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                turnOnLocationDialog = null
                onNegative.invoke()
            }
            .show()
    }
}
