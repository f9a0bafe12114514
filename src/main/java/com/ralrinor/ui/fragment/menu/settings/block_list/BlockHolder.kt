/*
 * Binds a LikeUser into the account item layout as a blocked-user row, showing picture and name
 * and forwarding taps on the unblock area to the adapter's selection listener.
 */
package com.ralrinor.ui.fragment.menu.settings.block_list

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemAccountBinding
import com.ralrinor.extension.gone
import com.ralrinor.extension.loadRound
import com.ralrinor.model.like.LikeUser

@ItemLayoutId(id = R.layout.list_item_account)
class BlockHolder(override val containerView: View) :
    BaseRVHolder<LikeUser, ListItemAccountBinding>(containerView) {

    override fun initBinding(v: View): ListItemAccountBinding = ListItemAccountBinding.bind(v)

    override fun bindData(dataItem: LikeUser) {
        // Only AccountHolder fills the date and message views in this shared layout, so they are
        // hidden here.
        binding.tvLastDate.gone()
        binding.tvLastMessage.gone()
        binding.ivAccount.loadRound(dataItem.picture)
        binding.tvAccountName.text = dataItem.name
        binding.root.setOnClickListener {  }
        binding.clUnblock.setOnClickListener {
            // The safe calls make the tap do nothing when the holder has no adapter or no listener
            // is set.
            adapter?.selectedListener?.onItemSelected(dataItem, it)
        }
    }

}
