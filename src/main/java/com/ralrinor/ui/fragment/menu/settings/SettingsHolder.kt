/*
 * Binds one SettingItem to a settings row whose layout comes from the ItemLayoutId annotation.
 */
package com.ralrinor.ui.fragment.menu.settings

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemSettingsBinding

@ItemLayoutId(id = R.layout.list_item_settings)
class SettingsHolder(override val containerView: View) :
    BaseRVHolder<SettingItem, ListItemSettingsBinding>(containerView) {

    override fun initBinding(v: View) = ListItemSettingsBinding.bind(v)

    /**
     * Each bind sets every view, so a recycled row carries nothing over.
     */
    override fun bindData(dataItem: SettingItem) = with(binding) {
        tvTitleSetting.text = dataItem.title
        tvAction.text = dataItem.action
        // A null subtitle hides its view, so the row collapses to the title line.
        tvSubTitleSetting.visibility = if (dataItem.subTitle == null) View.GONE else View.VISIBLE
        tvSubTitleSetting.text = dataItem.subTitle
        vSeparator.visibility = if (dataItem.isDividerVisible) View.VISIBLE else View.INVISIBLE
        ivArrow.visibility = if (dataItem.isHideArrow) View.GONE else View.VISIBLE
    }
}
