/*
 * Keeps the rate-prompt inputs in one private SharedPreferences file. Writes go through the save
 * extension, and reads use fixed defaults, so a value that was never saved comes back as 0 or
 * false.
 */
package com.ralrinor.storages.rateapp

import android.content.Context
import android.content.SharedPreferences

import com.ralrinor.extension.save

class RateAppConfigStorage(val context: Context) : IRateAppConfigStorage {

    /**
     * Every key below shares this one file name, so all three values live in the same preferences
     * store.
     */
    private val preferencesName: String = "fiix_rate_config"
    private val profileLikesCountKey: String = "profileLikesCountKey"
    private val isUserHaveSubscriptionKey: String = "isUserHaveSubscriptionKey"
    private val isRateDialogWasShownKey: String = "isRateDialogWasShownKey"

    //region PRIVATE PROPERTIES
    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    //endregion

    override fun saveProfileLikesCount(count: Int) {
        preferences.save(profileLikesCountKey, count)
    }

    /**
     * Returns 0 until a count has been saved.
     */
    override fun getProfileLikesCount(): Int = preferences.getInt(profileLikesCountKey, 0)

    override fun saveIsUserHaveSubscription(isHave: Boolean) {
        preferences.save(isUserHaveSubscriptionKey, isHave)
    }

    /**
     * Returns false until a value has been saved, so without a save the user counts as having no
     * subscription.
     */
    override fun getIsUserHaveSubscription(): Boolean =
        preferences.getBoolean(isUserHaveSubscriptionKey, false)

    override fun saveIsRateDialogWasShown(isShown: Boolean) {
        preferences.save(isRateDialogWasShownKey, isShown)
    }

    /**
     * Returns false until a value has been saved.
     */
    override fun getIsRateDialogWasShown(): Boolean =
        preferences.getBoolean(isRateDialogWasShownKey, false)

}
