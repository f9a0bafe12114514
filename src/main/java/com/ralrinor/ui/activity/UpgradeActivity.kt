/*
 * Launches the upgrade screen either plainly from a context or for a result from a fragment,
 * passing a purchase place string and, for the result path, a purchase statistic request as Intent
 * extras. onCreate reads both extras into public fields, so the causer is null when the plain path
 * was used.
 */
package com.ralrinor.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.core.ui.BaseActivity
import com.ralrinor.databinding.ActivityUpgradeBinding
import com.ralrinor.extension.startActivityForResultSingle
import com.ralrinor.network.requests.StatisticPurchaseRequest

class UpgradeActivity : BaseActivity<ActivityUpgradeBinding>() {
    var causer: StatisticPurchaseRequest? = null
    var purchasePlace: String? = null

    override fun initBinding(): ActivityUpgradeBinding  =
        ActivityUpgradeBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read before super.onCreate, so they are already set when any setup
        // inside the base class runs.
        causer = intent.getParcelableExtra(CAUSER_KEY)
        purchasePlace = intent.getStringExtra(PURCHASE_PLACE_KEY)
        super.onCreate(savedInstanceState)
    }


    companion object {
        /**
         * Request code sent with the openWithResult launch, which lets the fragment tell this
         * result apart from others.
         */
        const val PAYMENT_REQUEST = 34352

        private const val CAUSER_KEY = "CAUSER_KEY"
        private const val PURCHASE_PLACE_KEY = "PURCHASE_PLACE_KEY"

        /**
         * A null context starts nothing, and no causer extra is added on this path.
         */
        fun open(context: Context?, purchasePlace: PurchasePlaceValues) {
             context?.startActivity(
                 Intent(context, UpgradeActivity::class.java).apply {
                     putExtra(PURCHASE_PLACE_KEY, purchasePlace.place)
                 }
             )
        }


        /**
         * causerId may be null and is stored as is, while serviceType is fixed to FREE_CHATTING
         * for this path.
         */
        fun openWithResult(fragment: Fragment?, causerId: Long?, purchasePlace: PurchasePlaceValues) {
            val stat = StatisticPurchaseRequest(
                causerId = causerId,
                serviceType = StatisticPurchaseRequest.Type.FREE_CHATTING.type
            )

            // An Intent cannot be built without a context, so a missing or detached fragment is skipped
            fragment?.context?.let {
                fragment.startActivityForResultSingle(
                    Intent(it, UpgradeActivity::class.java).apply {
                        putExtra(CAUSER_KEY, stat)
                        putExtra(PURCHASE_PLACE_KEY, purchasePlace.place)
                    }, PAYMENT_REQUEST
                )
            }
        }
    }
}
