/*
 * Binds one string item to a post row: a round avatar, a post image chosen by the item value, and
 * a heart icon whose liked state flips on each tap.
 */
package com.ralrinor.ui.fragment.insta

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemInstaBinding
import com.ralrinor.extension.load
import com.ralrinor.extension.loadRound

@ItemLayoutId(R.layout.list_item_insta)
class InstaHolder(
    override val containerView: View
) : BaseRVHolder<String, ListItemInstaBinding>(containerView) {

    override fun initBinding(v: View): ListItemInstaBinding {
        return ListItemInstaBinding.bind(v)
    }

    override fun bindData(dataItem: String) {
        binding.ivUserInsta.loadRound(R.mipmap.test_360_view)
        // Only "1" starts liked. "1" and "2" each pick an image, and any other value leaves
        // ivInsta unchanged.
        var isLiked = false
        if(dataItem == "1") {
            binding.ivInsta.load(R.mipmap.test_insta_1)
            isLiked = true
        }
        else if(dataItem == "2") binding.ivInsta.load(R.mipmap.test_insta_2)
        setLiked(isLiked)
        binding.imShare.setOnClickListener(this)
        binding.ivChat.setOnClickListener(this)
        // The lambda captures isLiked, so a toggle lasts only until the row is bound again, when
        // the value resets from dataItem.
        binding.ivIsLiked.setOnClickListener {
            itemSelectedListener?.onItemSelected(dataItem, it)
            isLiked = !isLiked
            setLiked(isLiked)
        }

    }

    private fun setLiked(isLiked: Boolean) {
        if(isLiked) binding.ivIsLiked.setImageResource(R.drawable.ic_heart_red)
        else binding.ivIsLiked.setImageResource(R.drawable.ic_heart_border)
    }
}
