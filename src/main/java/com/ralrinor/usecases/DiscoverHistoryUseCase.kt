/*
 * Passes Discover location history and the selected filter location straight through to the
 * injected history storage, with no network call. The methods suspend because the storage methods
 * they call suspend.
 */
package com.ralrinor.usecases

import com.ralrinor.model.FilterDiscoverLocation
import com.ralrinor.storages.discoverhistory.IDiscoverHistoryStorage

class DiscoverHistoryUseCase(private val historyStorage: IDiscoverHistoryStorage) : BaseUseCase() {

    suspend fun getHistory(): List<FilterDiscoverLocation> = historyStorage.getHistory()

    suspend fun saveHistory(history: List<FilterDiscoverLocation>) {
        historyStorage.saveHistory(history)
    }

    suspend fun getFilterLocation(): FilterDiscoverLocation? = historyStorage.getSelectedLocation()

    suspend fun save(location: FilterDiscoverLocation) {
        historyStorage.saveFilterLocation(location)
    }
}
