/*
 * Binds one subscription ProductOffer into a list row showing the per-month price, the total, a
 * title built from the period, and, for multi-month offers, a status badge and a discount
 * percentage. The discount compares the offer with a one-month price that the adapter keeps in its
 * anyDataMap under ONE_MONTH_PRICE, so the adapter must store a Float there before rows bind or
 * the discount stays blank. Selection changes switch fonts and background and scale the row
 * slightly, and every row is sized to a third of the display width.
 */
package com.ralrinor.ui.fragment.menu.upgrade.program

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemUpdateProgramBinding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.isRtl
import com.ralrinor.extension.setTextColorRes
import com.ralrinor.payment.billing2.ProductOffer

@ItemLayoutId(id = R.layout.list_item_update_program)
class UpgradeProgramHolder(override val containerView: View) :
        BaseRVHolder<ProductOffer, ListItemUpdateProgramBinding>(containerView) {

    companion object {
        /**
         * Key into the adapter's shared anyDataMap; a value of any type other than Float is
         * ignored and leaves the discount empty.
         */
        const val ONE_MONTH_PRICE = "ONE_MONTH_PRICE"
    }

    override fun initBinding(v: View): ListItemUpdateProgramBinding {
        return ListItemUpdateProgramBinding.bind(v)
    }

    override fun bindData(dataItem: ProductOffer) {
        binding.tvPricePerMonth.text = dataItem.formatterPricePerMonth
        binding.tvTotalPrice.text = "${resources.getString(R.string.total)} - ${dataItem.price}"

        val period = dataItem.period

        binding.tvTitle.text =
                if (period == 1) {
                    // For a single month the number and unit swap places in right-to-left layouts;
                    // plural titles always put the number first.
                    if (containerView.context.isRtl()) {
                        "${resources.getString(R.string.month)} $period"
                    } else {
                        "$period ${resources.getString(R.string.month)}"
                    }
                } else {
                    "$period ${resources.getString(R.string.months)}"
                }

        if (period == 1) {
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            binding.tvStatus.visibility = View.INVISIBLE
            binding.tvDiscount.visibility = View.INVISIBLE
        } else {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvDiscount.visibility = View.VISIBLE
        }

        // Only periods 3 and 6 set badge text, colour and background.
        when (period) {
            3 -> {
                binding.tvStatus.text = resources.getString(R.string.most_popular)
                binding.tvStatus.setTextColorRes(R.color.gold)
                binding.tvStatus.setBackgroundResource(R.drawable.bg_sub_most_popular)
            }
            6 -> {
                binding.tvStatus.text = resources.getString(R.string.best_value)
                binding.tvStatus.setTextColorRes(R.color.green)
                binding.tvStatus.setBackgroundResource(R.drawable.bg_sub_best_value)
            }
        }

        // Cleared first so a recycled row never keeps an earlier offer's discount when the lookup
        // fails or the discount is zero or less.
        binding.tvDiscount.text = ""
        (adapter?.anyDataMap?.get(ONE_MONTH_PRICE) as? Float)?.let { oneMonthPrice ->
            val discount = dataItem.getDiscount(oneMonthPrice / 1000000)
            if (discount > 0) {
                binding.tvDiscount.text = "${discount}% ${resources.getString(R.string.discount)}"
            }
        }

        initImageSize()
    }

    override fun onItemSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.tvTitle.typeface = Typeface.DEFAULT_BOLD
            binding.tvPricePerMonth.typeface = Typeface.DEFAULT_BOLD
            binding.container.setBackgroundResource(R.drawable.bg_subscription)
        } else {
            binding.tvTitle.typeface = Typeface.DEFAULT
            binding.tvPricePerMonth.typeface = Typeface.DEFAULT
            binding.container.setBackgroundResource(R.color.backgroundSub)
        }

        setScale(isSelected)
    }

    private fun initImageSize() {
        // A third of the display width, e.g. 1080 px gives 360; assigning layoutParams back makes
        // the view request a new layout.
        val w = (containerView.context as Activity).getDisplayWidth() / 3
        val lp = binding.root.layoutParams
        lp.width = w
        binding.root.layoutParams = lp
    }

    private fun setScale(isSelected: Boolean) {
        val animationScale = when (isSelected) {
            true -> 1.05f
            else -> 1f
        }

        // The animator starts by itself and eases to 1.05 when selected or back to 1 otherwise
        // over 100 ms.
        binding.root.animate()
                .setDuration(100)
                .scaleX(animationScale)
                .scaleY(animationScale)
    }
}
