/*
 * Contract for saving and reading the purchase-check-on-Google flag.
 */
package com.ralrinor.storages.billing

interface IBillingParamStorage {

    fun saveIsNeedCheckPurchaseOnGoogle(isNeedCheck: Boolean)

    fun getIsNeedCheckPurchaseOnGoogle(): Boolean
}
