/*
 * Finds the device's position once and turns it into a district address, and separately looks up
 * district suggestions for typed text, publishing both as Source values through LiveData. A
 * Success location flows from startDefineUserLocation into defineDistrictByLocation, whose lookup
 * runs on locationScope; onCleared cancels that scope and the provider.
 */
package com.ralrinor.ui.general

import android.app.Application
import android.location.Address
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.location.LocationInfoListener
import com.ralrinor.location.LocationProvider
import com.ralrinor.location.mode.LocationDefineMode
import com.ralrinor.usecases.DistrictLocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LocationViewModel(application: Application, private val districtLocationUseCase: DistrictLocationUseCase) : BaseViewModel(application) {

    /**
     * When true, each successful location also goes to onLocation before the district lookup
     * starts; it is protected so subclasses can switch it on.
     */
    protected var isExtend = false
    private val locationDistrictInfo: MutableLiveData<Source<Address>> = createSourceData()
    fun locationDistrictInfo(): LiveData<Source<Address>> = locationDistrictInfo.asLiveData()
    private val districtSuggestionInfo: MutableLiveData<Source<List<Address>>> = createSourceData()
    fun districtSuggestionInfo(): LiveData<Source<List<Address>>> = districtSuggestionInfo.asLiveData()

    private var locationProvider: LocationProvider = LocationProvider(application)
    private val locationJob = Job()
    /**
     * Lookups run on the IO dispatcher as children of locationJob, so cancelling that job stops
     * all of them.
     */
    private val locationScope = CoroutineScope(Dispatchers.IO + locationJob)

    init {
        locationProvider.setDefineMode(LocationDefineMode.SINGLE)
    }

    open fun onLocation(source: Source<Location>) {

    }

    fun startDefineUserLocation() {
        // Set directly rather than posted so observers see Processing at once, which needs a
        // main-thread caller.
        locationDistrictInfo.value = Source.Processing()
        locationProvider.defineUserLocation(object : LocationInfoListener {
            override fun onLocationDefined(source: Source<Location>) {
                if (source is Source.Success) {
                    if(isExtend)
                        onLocation(source)
                    // A Success with null data starts no lookup, so Processing stays in place.
                    source.data?.let {
                        defineDistrictByLocation(it)
                    }
                } else if (source is Source.Error) {
                    // The location failure is re-wrapped as a district Error, so one LiveData
                    // carries every outcome.
                    locationDistrictInfo.value =
                        Source.Error(source.exception)
                }
            }
        })
    }

    private fun defineDistrictByLocation(location: Location) {
        locationScope.launch {
            val districtLocation = districtLocationUseCase.getDistrictNameByLocation(location)
            // postValue is needed because this runs on an IO thread.
            locationDistrictInfo.postValue(districtLocation)
        }
    }

    fun loadDistrictSuggestion(text: String) {
        // Text that arrives while a query is in flight is dropped, not queued, so at most one
        // suggestion query runs at a time.
        if (districtSuggestionInfo.value is Source.Processing)
            return
        districtSuggestionInfo.value = Source.Processing()
        locationScope.launch {
            val districtSuggestion = districtLocationUseCase.getDistrictSuggestion(text)
            districtSuggestionInfo.postValue(districtSuggestion)
        }
    }

    override fun onCleared() {
        super.onCleared()
        locationProvider.cancelLocation()
        // Stops pending lookups from posting after the ViewModel is gone.
        locationJob.cancel()
    }
}
