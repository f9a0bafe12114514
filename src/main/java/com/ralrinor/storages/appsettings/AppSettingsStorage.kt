/*
 * Persists a single first-open flag in a private SharedPreferences file, committing each write
 * synchronously and reading it back with false as the default.
 */
package com.ralrinor.storages.appsettings

import android.content.Context

class AppSettingsStorage(val context: Context) : IAppSettingsStorage {

    private val preferencesName = "fiix_app_settings"
    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    private val isAppFirstOpenKey = "isAppFirstOpenKey"


    override fun saveFirstOpen(firstOpen: Boolean) {
        preferences.edit().putBoolean(isAppFirstOpenKey, firstOpen).commit()
    }

    override fun isWasFirstOpen(): Boolean {
        // Returns false until saveFirstOpen has stored a value.
        return preferences.getBoolean(isAppFirstOpenKey, false)
    }
}
