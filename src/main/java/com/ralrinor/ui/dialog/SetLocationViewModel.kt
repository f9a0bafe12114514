/*
 * Builds on LocationViewModel to write the picked address into the discover history and to report
 * whether that history has entries. Both operations launch coroutines in scope and hand their
 * results back either synchronously as a flag or later through LiveData.
 */
package com.ralrinor.ui.dialog

import android.app.Application
import android.location.Address
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.model.FilterDiscoverLocation
import com.ralrinor.ui.general.LocationViewModel
import com.ralrinor.usecases.DiscoverHistoryUseCase
import com.ralrinor.usecases.DistrictLocationUseCase
import kotlinx.coroutines.launch

class SetLocationViewModel(
    application: Application,
    districtLocationUseCase: DistrictLocationUseCase,
    private val discoverUseCase: DiscoverHistoryUseCase
) : LocationViewModel(application,districtLocationUseCase) {

    private val isAddressSaved = MutableLiveData<Boolean>()

    /**
     * The result is decided synchronously and only tells whether the address was non-null; the
     * save itself runs later, so true does not mean it has been stored yet.
     */
    fun saveAddress(address: Address?): Boolean {
        return when (address) {
            null -> false
            else -> {
                val location = FilterDiscoverLocation.create(address)
                // The saved entry is marked as the selected location.
                location.isSelected = true
                scope.launch {
                    discoverUseCase.save(location)
                }
                true
            }
        }
    }

    // Emits true when the saved history has entries, null when no history is available
    fun getHasHistory(): LiveData<Boolean> {
        // Each call launches a new query but returns the same backing LiveData, so earlier
        // observers also receive the new value.
        scope.launch {
            // A null history gives a null result, not false.
            val hasHistory = discoverUseCase.getHistory()?.isNotEmpty()
            isAddressSaved.value = hasHistory
        }
        return isAddressSaved.asLiveData()
    }

}
