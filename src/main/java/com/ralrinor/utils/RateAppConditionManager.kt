/*
 * Decides whether to show the Play in-app review flow and launches it. tryShowRateAppWindow stops
 * if storage says the dialog was already shown, then picks the condition set for the stored user
 * gender. It launches the review only when every required check passes. The per-gender conditions
 * are public mutable fields that callers can replace, and a missing gender uses the defaults. The
 * shown flag is saved only after the launched flow completes successfully.
 */
package com.ralrinor.utils

import android.app.Activity
import com.ralrinor.core.AppLogger
import com.ralrinor.model.Gender
import com.ralrinor.model.RateAppCondition
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.core.component.KoinComponent

object RateAppConditionManager : KoinComponent {
    private val TAG = "RateAppConditionManager"

    /**
     * Resolved from Koin on first use with no synchronization, so the first access should come
     * from a single thread.
     */
    private val rateAppStorage by lazy<IRateAppConfigStorage>(LazyThreadSafetyMode.NONE) {
        this.getKoin()
            .get()
    }

    private val authStorage by lazy<IAuthStorage>(LazyThreadSafetyMode.NONE) {
        this.getKoin()
            .get()
    }

    /**
     * Used when the gender is unknown or absent.
     */
    private var defaultConditions: RateAppCondition =
        RateAppCondition(true, true, 10)

    var maleConditions: RateAppCondition =
        RateAppCondition()
    var femaleConditions: RateAppCondition =
        RateAppCondition()
    var transgenderConditions: RateAppCondition =
        RateAppCondition()

    fun tryShowRateAppWindow(activity: Activity) {
        val isRateDialogWasShown = rateAppStorage.getIsRateDialogWasShown()
        AppLogger.d(TAG, "isRateDialogWasShown: $isRateDialogWasShown")
        if (isRateDialogWasShown) return

        val currentUserGender = authStorage.getGender()
        AppLogger.d(TAG, "currentUserGender: $currentUserGender")

        val conditionInfo = getRateConditionsByGender(currentUserGender ?: Gender.UNKNOWN)
        AppLogger.d(TAG, "conditionInfo: $conditionInfo")
        // all returns true on an empty list, so a condition set that requires nothing shows the
        // window at once.
        val isAllConditionsReached = conditionInfo.all { it == true };
        if (isAllConditionsReached)
            showRateAppWindow(activity)
    }

    private fun getRateConditionsByGender(gender: Gender): List<Boolean> {
        return when (gender) {
            Gender.MALE -> createConditionInfo(maleConditions)
            Gender.FEMALE -> createConditionInfo(femaleConditions)
            Gender.TRANSGENDER -> createConditionInfo(transgenderConditions)
            Gender.UNKNOWN -> createConditionInfo(defaultConditions)
        }
    }

    private fun createConditionInfo(genderConditions: RateAppCondition): List<Boolean> {
        val conditions = mutableListOf<Boolean>()
        if (genderConditions.isHaveSubscriptionRequired)
            conditions += rateAppStorage.getIsUserHaveSubscription()

        if (genderConditions.isHaveProfileLikesRequired)
            // With a minimum of 10, 9 likes adds false and blocks the window, while 10 adds true.
            conditions +=
                rateAppStorage.getProfileLikesCount() >= genderConditions.minRequiredLikesCount
        return conditions
    }

    private fun showRateAppWindow(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // Remember that the review flow has finished successfully
                    if (it.isSuccessful)
                        // The flag is stored only when the launched flow's task succeeds, so a
                        // failed request leaves it unset and a later call retries.
                        rateAppStorage.saveIsRateDialogWasShown(true)
                }
            }
        }
    }

}
