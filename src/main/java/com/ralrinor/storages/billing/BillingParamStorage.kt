/*
 * Stores one flag telling whether a purchase must be checked with Google, defaulting to false when
 * never saved.
 */
package com.ralrinor.storages.billing

import android.content.Context

class BillingParamStorage(val context: Context) : IBillingParamStorage {

    private val preferencesName = "fiix_billing"
    private val isNeedCheckPurchaseOnGoogleKey = "isNeedCheckPurchaseOnGoogleKey"
    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)


    /**
     * Both accessors lock this instance, and commit finishes the write before the lock is
     * released.
     */
    @Synchronized
    override fun saveIsNeedCheckPurchaseOnGoogle(isNeedCheck: Boolean) {
        preferences.edit().putBoolean(isNeedCheckPurchaseOnGoogleKey, isNeedCheck).commit()
    }

    @Synchronized
    override fun getIsNeedCheckPurchaseOnGoogle(): Boolean {
        return preferences.getBoolean(isNeedCheckPurchaseOnGoogleKey, false)
    }
}
