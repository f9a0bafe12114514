/*
 * Keeps a list of discover filter locations as Gson JSON under one key and caches the parsed list
 * in memory. Writes set isWasUpdated so the next getHistory reparses the stored JSON; later reads
 * reuse cacheData until another write. saveFilterLocation appends through getHistory then
 * saveHistory, and getSelectedLocation scans the same list.
 */
package com.ralrinor.storages.discoverhistory

import android.content.Context
import com.ralrinor.model.FilterDiscoverLocation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DiscoverHistoryStorage(val context: Context) : IDiscoverHistoryStorage {

    private val gson = Gson()
    private val preferencesName = "com.ralrinor"
    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    private val discoverHistoryKey = "discover_loc"
    private var isWasUpdated = true
    private var cacheData: List<FilterDiscoverLocation>? = null

    override fun saveHistory(location: List<FilterDiscoverLocation>) {
        val data: String = gson.toJson(location)
        // apply writes to disk asynchronously but updates the in-memory preferences value at once,
        // so a reparse right after sees the new list.
        preferences.edit().putString(discoverHistoryKey, data).apply()
        isWasUpdated = true
    }

    override fun saveFilterLocation(location: FilterDiscoverLocation) {
        val items = getHistory().toMutableList()
        items.add(location)
        saveHistory(items)
    }

    override fun getHistory(): List<FilterDiscoverLocation> {
        return if (isWasUpdated) {
            val data = preferences.getString(discoverHistoryKey, "")

            // A blank value returns an empty list without clearing the flag, so the next call
            // reads preferences again.
            if (data.isNullOrBlank()) return mutableListOf()

            val type = object : TypeToken<List<FilterDiscoverLocation>>() {}.type

            isWasUpdated = false
            cacheData = gson.fromJson(data, type)

            cacheData ?: mutableListOf()

        } else if (!isWasUpdated && cacheData != null) {
            cacheData ?: mutableListOf()
        } else {
            mutableListOf()
        }
    }

    override fun getSelectedLocation(): FilterDiscoverLocation? {
        for (item in getHistory()) {
            if (item.isSelected) {
                return item
            }
        }
        return null
    }

    override fun clearData() {
        cacheData = null
        preferences.edit().putString(discoverHistoryKey, "").apply()
    }
}
