/*
 * Binds one String per row of the shared account item layout. Each row gets a fixed round image, a
 * fixed message text and a date string built from the item, and the unblock area is hidden.
 */
package com.ralrinor.ui.fragment.menu.settings.accounting

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemAccountBinding
import com.ralrinor.extension.getDateStr
import com.ralrinor.extension.gone
import com.ralrinor.extension.loadRound

@ItemLayoutId(id = R.layout.list_item_account)
class AccountHolder(override val containerView: View) :
    BaseRVHolder<String, ListItemAccountBinding>(containerView) {

    override fun initBinding(v: View): ListItemAccountBinding = ListItemAccountBinding.bind(v)

    override fun bindData(dataItem: String) {
        binding.ivAccount.loadRound(R.mipmap.test_360_view)
        binding.clUnblock.gone()
        binding.tvLastMessage.text = "1 Token Anna charget for"
        // toLong throws NumberFormatException unless the item is a whole number within Long range.
        binding.tvLastDate.text = dataItem.toLong().getDateStr()
    }
}
