/*
 * Reads a user token from its own preferences file and key, and clears it by committing an empty
 * string.
 */
package com.ralrinor.storages.compatibility

import android.content.Context

class OldFiixCompatibilityStorage(val context: Context) : IOldFiixCompatibilityStorage {

    private val preferencesName = "fiix_profile"
    private val authenticationTokenKey = "fiix_user_token"
    private var preferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)


    /**
     * An empty or missing value reads as null, so after clearData this returns null.
     */
    override fun getOldRalriNorUserToken(): String? {
        val token = preferences.getString(authenticationTokenKey, "")
        return if (token.isNullOrEmpty()) null else token
    }

    override fun clearData() {
      save("")
    }

    private fun save(token: String) {
        preferences.edit().putString(authenticationTokenKey, token).commit()
    }

}
