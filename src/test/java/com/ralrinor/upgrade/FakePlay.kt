/*
 * Plays Google Play's billing side for Robolectric tests: ShadowBillingClientBuilder replaces the
 * library builder's build() so each client the app builds is a Client of FakePlay.current. A
 * Client answers connection, product, purchase and acknowledge calls from the products, owned and
 * flows of that FakePlay, posting each callback to the main looper. launchBillingFlow only records
 * a Flow. A test then calls pay(), which turns the last flow into an owned purchase and reports it
 * to the listener given at build time. All state is plain mutable lists and a map shared by the
 * test and the app's clients.
 */
package com.ralrinor.upgrade

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/**
 * Google Play as a test makes it answer, for tests only: there is no Play Store here, so the real
 * billing client says unavailable. With ShadowBillingClientBuilder in a test's config every client
 * the app builds talks to FakePlay.current, which sells the products a test lists and holds the
 * user's purchases.
 */
class FakePlay {
    /**
     * One purchase Play holds for the user; acknowledged changes in place when the app
     * acknowledges its token, and purchaseTime defaults to the moment of construction.
     */
    class Owned(
        val productId: String, val token: String, var acknowledged: Boolean,
        val purchaseTime: Long = System.currentTimeMillis(),
    )

    /** A billing flow the app launched: the product and offer picked, and the purchase it replaces. */
    class Flow(val details: ProductDetails, val offerToken: String, val oldToken: String?, val prorationMode: Int,
               val listener: PurchasesUpdatedListener)

    /** Product id to its billing period (ISO 8601) and price in micros. */
    val products = linkedMapOf<String, Pair<String, Long>>()
    /**
     * The user's purchases. queryPurchasesAsync reports all of them, pay() adds one and drops the
     * one it replaces, and tests add or clear entries directly.
     */
    val owned = mutableListOf<Owned>()
    /**
     * Every launchBillingFlow appends here, in call order; pay() acts on the last one.
     */
    val flows = mutableListOf<Flow>()
    /**
     * Tokens in the order the app acknowledged them, recorded even when no owned purchase has that
     * token.
     */
    val acknowledged = mutableListOf<String>()

    /** Play has the user's payment for the last flow and reports the purchase to the app. */
    fun pay(): Purchase {
        /**
         * Requires an earlier launchBillingFlow; with no flow, last() throws
         * NoSuchElementException.
         */
        val flow = flows.last()
        /**
         * An upgrade flow carries the replaced token, which leaves Play here; with a null oldToken
         * no owned token matches, so nothing is removed.
         */
        owned.removeIf { it.token == flow.oldToken }
        /**
         * Each payment gets a fresh unacknowledged token such as "play-" followed by a random
         * UUID.
         */
        val bought = Owned(flow.details.productId, "play-" + UUID.randomUUID(), false).also { owned += it }
        val purchase = purchase(bought)
        /**
         * The listener runs only when the main looper next runs, after pay() has returned, so a
         * test can act on the returned purchase before the app sees it.
         */
        main.post { flow.listener.onPurchasesUpdated(OK, listOf(purchase)) }
        return purchase
    }

    /**
     * Builds a Purchase from JSON with purchaseState 1 and the order id "GPA." plus the token, so
     * the app sees the token, time and acknowledged flag of the given Owned.
     */
    fun purchase(owned: Owned) = Purchase(
        JSONObject().put("orderId", "GPA." + owned.token).put("packageName", "com.ralrinor")
            .put("productId", owned.productId).put("purchaseTime", owned.purchaseTime)
            .put("purchaseState", 1).put("purchaseToken", owned.token).put("autoRenewing", true)
            .put("acknowledged", owned.acknowledged).toString(), "signature"
    )

    /**
     * getValue throws NoSuchElementException for an id not in products; queryProductDetailsAsync
     * filters ids first. For "P1M" to 9_990_000 micros, 9_990_000 / 1e6 formats as "$9.99".
     */
    private fun details(productId: String): ProductDetails {
        val (period, micros) = products.getValue(productId)
        val phase = JSONObject().put("billingPeriod", period).put("priceCurrencyCode", "USD")
            .put("formattedPrice", "$%.2f".format(micros / 1e6)).put("priceAmountMicros", micros)
            .put("recurrenceMode", 1).put("billingCycleCount", 0)
        // One base plan with one offer, whose token is "offer-" plus the product id, with a single
        // pricing phase.
        val offer = JSONObject().put("basePlanId", "base").put("offerIdToken", "offer-$productId")
            .put("pricingPhases", org.json.JSONArray().put(phase)).put("offerTags", org.json.JSONArray())
        val json = JSONObject().put("productId", productId).put("type", BillingClient.ProductType.SUBS)
            .put("title", productId).put("name", productId).put("description", productId)
            .put("subscriptionOfferDetails", org.json.JSONArray().put(offer))
        // The String constructor of ProductDetails is reached by reflection and made accessible
        // before the JSON is passed in.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json.toString())
    }

    /** The client the app gets; the library's getters on the params are obfuscated (zza and so on). */
    inner class Client(private val listener: PurchasesUpdatedListener) : BillingClient() {
        /**
         * False until the posted callback of startConnection runs, and false again after
         * endConnection.
         */
        private var ready = false

        override fun isReady() = ready
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        override fun startConnection(listener: BillingClientStateListener) {
            // ready turns true inside the posted runnable, so isReady stays false until the main
            // looper runs it, and then the listener gets OK.
            main.post { ready = true; listener.onBillingSetupFinished(OK) }
        }
        override fun endConnection() { ready = false }

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            // Reads the requested product ids: the params' zza() list, each entry a Product whose
            // zza() is compared with the keys of products.
            val asked = (params.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
            // Ids not listed in products are dropped and request order is kept; the result is OK
            // even when the list comes out empty.
            main.post { listener.onProductDetailsResponse(OK, asked.filter { it in products }.map { details(it) }) }
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            // Reports every owned purchase whatever the params ask for.
            main.post { listener.onQueryPurchasesResponse(OK, owned.map { purchase(it) }) }
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // Only the first product details entry of the params is used.
            val product = params.zzf()[0] as BillingFlowParams.ProductDetailsParams
            // The private field "zzd" holds the subscription update params and is null for a first
            // purchase; its fields "zza" and "zzb" give the replaced token and proration mode,
            // with mode 0 when there is no update.
            val update = ReflectionHelpers.getField<BillingFlowParams.SubscriptionUpdateParams?>(params, "zzd")
            flows += Flow(
                product.zza(), product.zzb(), update?.let { ReflectionHelpers.getField<String>(it, "zza") },
                update?.let { ReflectionHelpers.getField<Int>(it, "zzb") } ?: 0, listener
            )
            // The flow is only recorded and OK comes back at once; no purchase exists until a test
            // calls pay().
            return OK
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // The token is recorded first, then every owned purchase with that token is marked
            // acknowledged before the posted OK arrives.
            acknowledged += params.purchaseToken
            owned.filter { it.token == params.purchaseToken }.forEach { it.acknowledged = true }
            main.post { listener.onAcknowledgePurchaseResponse(OK) }
        }

        /**
         * This and the following calls throw UnsupportedOperationException, so an app path that
         * reaches any of them ends the test with that exception.
         */
        override fun isFeatureSupported(feature: String) = throw UnsupportedOperationException()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
            throw UnsupportedOperationException()
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) =
            throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
            throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: com.android.billingclient.api.SkuDetailsResponseListener) =
            throw UnsupportedOperationException()
    }

    companion object {
        /**
         * Read in build(), so a test must set it before the app builds a client; a Client keeps
         * the FakePlay it was created from even if current changes later.
         */
        var current = FakePlay()
        /**
         * The one OK result every callback and launchBillingFlow returns.
         */
        val OK: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        /**
         * Each access makes a new Handler on the main looper, so posts run in order when that
         * looper runs.
         */
        private val main get() = Handler(Looper.getMainLooper())
    }
}

/** Hands the app's billing client builder FakePlay.current instead of the real library's client. */
@Implements(BillingClient.Builder::class, isInAndroidSdk = false)
class ShadowBillingClientBuilder {
    /**
     * Robolectric injects the real builder; setListener returns it so the app's call chain
     * continues.
     */
    @RealObject
    private lateinit var builder: BillingClient.Builder
    /**
     * Null until setListener; build() needs it.
     */
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    /**
     * Throws NullPointerException if the app builds without calling setListener first.
     */
    @Implementation
    fun build(): BillingClient = FakePlay.current.Client(listener!!)
}
