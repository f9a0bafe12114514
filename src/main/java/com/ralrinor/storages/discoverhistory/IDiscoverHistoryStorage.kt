/*
 * Contract for saving, appending to, reading and clearing the discover location history, and
 * finding the entry marked selected.
 */
package com.ralrinor.storages.discoverhistory

import com.ralrinor.model.FilterDiscoverLocation

interface IDiscoverHistoryStorage {

    fun saveHistory(location: List<FilterDiscoverLocation>)

    fun saveFilterLocation(location: FilterDiscoverLocation)

    fun getHistory(): List<FilterDiscoverLocation>

    fun getSelectedLocation(): FilterDiscoverLocation?

    fun clearData()
}
