/*
 * Stores tutorial flags in a private SharedPreferences file, one per caller-supplied key. A key
 * reads false until saveShowTutorial sets it to true, and nothing here clears it again.
 */
package com.ralrinor.storages.tutorial

import android.content.Context
import android.content.SharedPreferences

class TutorialStorage(val context: Context) : ITutorialStorage {

    //region PRIVATE PROPERTIES

    private val preferencesName: String = "fiix_tutorial"

    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    //endregion

    override fun isShowTutorial(key: String): Boolean =
        preferences.getBoolean(key, false)

    /**
     * apply writes to disk in the background, but isShowTutorial sees the new value at once.
     */
    override fun saveShowTutorial(key: String) =
        preferences.edit().putBoolean(key, true).apply()

}
