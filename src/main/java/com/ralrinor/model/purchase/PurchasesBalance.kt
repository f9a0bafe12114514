/*
 * Wraps a purchases payload read by Gson and gives null-safe views of the token count and
 * subscription list. The raw fields stay private, so callers only see these defaults.
 */
package com.ralrinor.model.purchase

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class PurchasesBalance (
    @SerializedName("subscriptions")
    private val subscriptions: List<Subscription>? = null,

    @SerializedName("tokensBalance")
    private val tokensBalance: Int? = null){



    /**
     * A missing tokensBalance reads as 0.
     */
    val tokens: Int
        get() = tokensBalance ?: 0


    val allSubscription: List<Subscription>?
        get() = subscriptions

    /**
     * Each sku is lowercased with the default locale but id is compared as given, so id must
     * already be lower case: sku "Gold" matches id "gold" but not "Gold". A null sku never
     * matches.
     */
    fun isContainSubscriptions (id: String): Boolean {
        val subscriptions= this.subscriptions ?: return false
        if (subscriptions.isEmpty())
            return false

        return subscriptions.any {
            it.sku?.toLowerCase(Locale.getDefault()) == id
        }
    }

    val isUserHaveSubscription: Boolean
        get() = (subscriptions?.size ?: 0) > 0

    /**
     * A null or empty list yields NOT_ACTIVE. Otherwise only the first entry's state counts and
     * later entries are ignored.
     */
    val firstSubscriptionState: SubscriptionState
        get() {
            val subscriptions = this.subscriptions
            if (subscriptions == null || subscriptions.isEmpty())
                return SubscriptionState.NOT_ACTIVE

            return subscriptions[0].state
        }

    val firstSubscription: Subscription?
        get() {
            val subscriptions = this.subscriptions
            return if (subscriptions == null || subscriptions.isEmpty()) null else subscriptions[0]

        }

}
