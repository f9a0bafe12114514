/*
 * Declares paired save and get calls for three inputs to a rate-app prompt: likes count,
 * subscription flag and shown flag.
 */
package com.ralrinor.storages.rateapp

interface IRateAppConfigStorage {
    fun saveProfileLikesCount(count: Int)
    fun getProfileLikesCount(): Int
    fun saveIsUserHaveSubscription(isHave: Boolean)
    fun getIsUserHaveSubscription(): Boolean
    fun saveIsRateDialogWasShown(isShown: Boolean)
    fun getIsRateDialogWasShown(): Boolean
}
