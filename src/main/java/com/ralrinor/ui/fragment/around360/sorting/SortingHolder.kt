/*
 * Binds one sorting option name to a row and shows the ivApply icon only while the row is
 * selected.
 */
package com.ralrinor.ui.fragment.around360.sorting

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemSortingBinding
import com.ralrinor.extension.gone
import com.ralrinor.extension.visible

@ItemLayoutId(id = R.layout.list_item_sorting)
class SortingHolder(
    override val containerView: View
) : BaseRVHolder<String, ListItemSortingBinding>(
    containerView
) {
    override fun initBinding(v: View): ListItemSortingBinding = ListItemSortingBinding.bind(v)

    override fun bindData(dataItem: String) = with(binding) {
        tvSortingName.text = dataItem
    }

    /**
     * Receives the row's selection state; for false the apply icon is hidden, so only a selected
     * row shows it.
     */
    override fun onItemSelected(isSelected: Boolean) = with(binding) {
        if (isSelected) ivApply.visible()
        else ivApply.gone()
    }
}
