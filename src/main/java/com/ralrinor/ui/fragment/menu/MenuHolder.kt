/*
 * Shows one MenuItem in a list_item_menu row. The annotation names that layout for the holder,
 * initBinding wraps the row view, and bindData copies the title, the icon and the separator flag
 * onto the views.
 */
package com.ralrinor.ui.fragment.menu

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemMenuBinding

@ItemLayoutId(id = R.layout.list_item_menu)
class MenuHolder(override val containerView: View) :
    BaseRVHolder<MenuItem, ListItemMenuBinding>(containerView) {

    override fun initBinding(v: View): ListItemMenuBinding {
        return ListItemMenuBinding.bind(v)
    }

    override fun bindData(menuItem: MenuItem) {
        binding.apply {
            tvMenuItem.text = menuItem.title
            ivMenuItem.setImageResource(menuItem.resIcon)
            // INVISIBLE keeps the separator's space, so a row without a divider keeps the same
            // height as the others.
            vSeparator.visibility = if (menuItem.isDividerVisible) View.VISIBLE else View.INVISIBLE
        }
    }
}
