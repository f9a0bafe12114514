/*
 * Shows one FilterDiscoverLocation as a list row, with its name and an apply icon. When the item
 * is not selected, the icon is hidden but still keeps its space. Selection changes are written
 * back into the bound item, so the next bindData shows the new state.
 */
package com.ralrinor.ui.fragment.around360.filter.pages

import android.view.View
import androidx.core.view.isInvisible
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemDiscoverLocationBinding
import com.ralrinor.model.FilterDiscoverLocation

@ItemLayoutId(id = R.layout.list_item_discover_location)
class DiscoverLocationHolder(override val containerView: View) : BaseRVHolder<FilterDiscoverLocation, ListItemDiscoverLocationBinding>(containerView) {
    override fun initBinding(v: View): ListItemDiscoverLocationBinding = ListItemDiscoverLocationBinding.bind(v)

    override fun bindData(dataItem: FilterDiscoverLocation) {
        binding.tvLocationName.text = dataItem.name
        binding.ivApply.isInvisible = !dataItem.isSelected
    }

    override fun onItemSelected(isSelected: Boolean) {
        // Does nothing while no item is bound, because of the safe call.
        dataItem?.isSelected = isSelected
    }
}
