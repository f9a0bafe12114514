package com.ralrinor.main

import android.util.Log
import com.ralrinor.model.like.LikeDirection
import com.ralrinor.model.like.LikeType
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.ralrinor.usecases.GetPurchasesBalanceUseCase
import com.ralrinor.usecases.LoadLikesUseCase
import com.ralrinor.utils.RateAppConditionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class RateAppTest : MainScreens() {

    @Test
    fun theListAsksForAReviewByTheGenderRules() {
        val woman = signUp("Anna")
        val man = signUp("Max", gender = "MALE")
        val likers = (1..5).map { signUp("Liker$it", gender = "MALE") }
        likers.forEach { like(it, man) }
        likers.take(4).forEach { like(it, woman) }
        ShadowLog.setLoggable("PlayCore", Log.VERBOSE)

        // A woman with four likes: the list loads and no review is asked.
        signInWithProfile(woman)
        tutorialsSeen()
        loadReceivedLikes()
        val activity = openMain().get()
        assertEquals(0, reviewsAsked())

        // The fifth like is enough for her: the list asks Play, which is not there, so it may ask again later.
        like(likers[4], woman)
        loadReceivedLikes()
        RateAppConditionManager.tryShowRateAppWindow(activity)
        assertEquals(1, reviewsAsked())
        waitUntil { ShadowLog.getLogsForTag("PlayCore").any { "not installed" in it.msg } }
        assertFalse(koin<IRateAppConfigStorage>().getIsRateDialogWasShown())

        // A man needs a subscription besides the likes.
        signInWithProfile(man)
        loadReceivedLikes()
        loadBalance()
        RateAppConditionManager.tryShowRateAppWindow(activity)
        assertEquals(1, reviewsAsked())
        call("POST", "purchases/validate", man.accessToken, json("""{"sku":"gold_month","purchaseToken":"gold-${man.id}"}"""))
        loadBalance()
        RateAppConditionManager.tryShowRateAppWindow(activity)
        assertEquals(2, reviewsAsked())

        // Once the review has been shown, it is never asked again.
        koin<IRateAppConfigStorage>().saveIsRateDialogWasShown(true)
        RateAppConditionManager.tryShowRateAppWindow(activity)
        assertEquals(2, reviewsAsked())
    }

    private fun like(from: User, to: User) =
        call("POST", "relations/like", from.accessToken, json("""{"targetProfileId":${to.id}}"""))

    /** The likes page counts the likes received, as the rate rules read them. */
    private fun loadReceivedLikes() = runBlocking {
        koin<LoadLikesUseCase>().invoke(LikeDirection.RECEIVED.type, LikeType.PROFILE.type, 0)
    }

    private fun loadBalance() = runBlocking { koin<GetPurchasesBalanceUseCase>().invoke() }

    private fun reviewsAsked() = ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg }
}
