/*
 * Shows the subscription offers loaded by UpgradeViewModel in a grid and buys the one the user
 * picks. onCreate registers observers for the offer list and the purchase result, then starts the
 * load. handleProductsInfo fills the adapter and preselects the second offer. A purchase starts
 * from the buy button or from a second tap on the offer that is already selected. An approved
 * purchase logs an analytics event and sends the statistic request taken from UpgradeActivity. It
 * then reports RESULT_OK when the screen was started for a result, and closes the activity.
 */
package com.ralrinor.ui.fragment.menu.upgrade.program

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrinor.R
import com.ralrinor.analytics.FBAnalyticsTracker
import com.ralrinor.analytics.events.PurchaseEvent
import com.ralrinor.core.Intents
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.OnItemClickHandler
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentUpgradeBeSubscriberBinding
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.showAnimation
import com.ralrinor.model.purchase.PurchaseResult
import com.ralrinor.model.purchase.PurchaseStatus
import com.ralrinor.network.requests.StatisticPurchaseRequest
import com.ralrinor.payment.billing2.ProductOffer
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.fragment.menu.upgrade.UpgradeViewModel
import com.ralrinor.ui.general.TermOfUse
import com.ralrinor.utils.ImageUtils
import com.ralrinor.utils.createSpannable
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpgradeBeSubscriberFragment : BaseBindingFragment<FragmentUpgradeBeSubscriberBinding>() {

    private val viewModel: UpgradeViewModel by viewModel()

    /**
     * Read in onCreate from the host's causer; stays null when the host is not an UpgradeActivity,
     * and then no statistic is sent after a purchase.
     */
    private var statisticPurchaseRequest: StatisticPurchaseRequest? = null

    // A second click on the already selected offer starts the purchase
    private val onItemSelectedListener = object : OnItemClickHandler<ProductOffer>() {
        override fun onItemClicked(data: ProductOffer, view: View) {
            viewModel.apply {
                // lastSelectedSku is shared with handleProductsInfo, which seeds it with the
                // preselected offer, so a single tap on that preselected offer already starts the
                // purchase.
                if (lastSelectedSku == data) {
                    activity?.let { buyProduct(data, it) }
                }
                lastSelectedSku = data
            }
        }
    }

    private val adapterPreferredProgram =
        SingleHolderRVAdapter<ProductOffer>(UpgradeProgramHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentUpgradeBeSubscriberBinding =
        FragmentUpgradeBeSubscriberBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers use the fragment as lifecycle owner and are registered here, before the
        // load request.
        viewModel.availableProductsInfo.observe(this) { handleProductsInfo(it) }
        viewModel.loadProductFormServer()
        viewModel.purchaseResultInfo.observe(this) { handlePurchaseResultInfo(it) }

        statisticPurchaseRequest = (activity as? UpgradeActivity)?.causer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The indicator stays shown and the buy button hidden until handleProductsInfo receives a
        // Success or Error.
        loading(true)

        adapterPreferredProgram.isEnableMarkSelectedItem = true
        binding.rvPreferredProgram.setAdapter(adapterPreferredProgram)
        adapterPreferredProgram.selectedListener = onItemSelectedListener
        binding.ivUser.loadRound(ImageUtils.getProfileImage(requireContext()))

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.termInclude.tvHelp.setOnClickListener {
            ChatActivity.showSupportChat(activity)
        }

        binding.termInclude.tvTerms.setOnClickListener { TermOfUse.showTermsOfUse(activity) }
        binding.btBuy.setOnClickListener {
            // Buys whatever the adapter marks as selected; does nothing when nothing is selected
            // or the fragment has no activity.
            adapterPreferredProgram.getSelected()?.let {
                activity?.let { activity -> viewModel.buyProduct(it, activity) }
            }
        }

        binding.tvInfo.text = createSpannable {
            normal("Cancel anytime in Subscription on")
            normal("Google Play,", R.color.blue_light)
            normal("the content will be available until the end of current billing period")
        }
        binding.tvInfo.setOnClickListener { Intents.openPlayMarketSubscribes(context) }
        // The empty listener consumes taps on the loading overlay so the views beneath it cannot
        // be clicked while it is visible.
        binding.dataLoadingIndicator.root.setOnClickListener { }
    }

    private fun handlePurchaseResultInfo(source: Source<PurchaseResult>) {
        when (source) {
            is Source.Processing -> {
            }
            is Source.Success -> {
                // Only an APPROVED status acts; null data, a null status or any other status
                // leaves the screen as it is.
                source.data?.status?.let { status ->
                    if (status == PurchaseStatus.APPROVED) {
                        (activity as? UpgradeActivity)?.purchasePlace?.let { place ->
                            FBAnalyticsTracker.logFBAnalyticsEvent(
                                PurchaseEvent(
                                    place
                                )
                            )
                        }
                        statisticPurchaseRequest?.let { request ->
                            viewModel.sendStatisticPurchase(request)
                        }
                        // callingActivity is non-null only when this activity was started for a
                        // result, so RESULT_OK is set only for a caller that waits for one.
                        if (activity?.callingActivity != null) {
                            activity?.setResult(Activity.RESULT_OK)
                        }
                        activity?.finish()
                    }
                }
            }
            is Source.Error -> {
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun handleProductsInfo(source: Source<List<ProductOffer>?>) {
        when (source) {
            is Source.Processing -> {
                loading(true)
                binding.emptySubscriptionInfo.isVisible = false
                // Offer clicks stay disabled while loading and are enabled again on Error or
                // Success.
                onItemSelectedListener.isClickable = false
            }
            is Source.Error -> {
                loading(false)
                showInfoMessage(source.errorMessage)
                onItemSelectedListener.isClickable = true
            }
            is Source.Success -> {
                loading(false)
                source.data?.let { products ->
                    binding.rvPreferredProgram.showAnimation()
                    if (products.isNotEmpty()) {
                        // Stores the first offer with period 1 under ONE_MONTH_PRICE for the
                        // holders, e.g. 4990000 micros becomes 4990000.0f; because let also runs
                        // on null, the entry is set to null when no such offer exists.
                        products.firstOrNull { it.period == 1 }.let { sku ->
                            adapterPreferredProgram.anyDataMap[UpgradeProgramHolder.ONE_MONTH_PRICE] =
                                sku?.priceAmountMicros?.toFloat()

                        }
                        // The span count set next equals the offer count, so every offer sits in
                        // one row: three offers give three columns.
                        binding.emptySubscriptionInfo.isVisible = false
                        (binding.rvPreferredProgram.layoutManager as? GridLayoutManager)?.spanCount =
                            products.size
                        adapterPreferredProgram.addWithClear(products)
                        // Preselects the second offer. getOrNull(1) gives lastSelectedSku the same
                        // offer, or null when only one offer exists, even though the adapter
                        // position is still set to 1.
                        adapterPreferredProgram.selectedItemPosition = 1
                        viewModel.lastSelectedSku = products.getOrNull(1)
                    } else {
                        adapterPreferredProgram.clear()
                        binding.emptySubscriptionInfo.isVisible = true
                    }
                }
                onItemSelectedListener.isClickable = true
            }
        }
    }

    /**
     * Shows the overlay and hides the buy button together, so a purchase cannot start through the
     * button during loading.
     */
    private fun loading(isLoading: Boolean) {
        binding.dataLoadingIndicator.root.isVisible = isLoading
        binding.btBuy.isGone = isLoading
    }
}
