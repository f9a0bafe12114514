/*
 * Shows a date separator between messages, where the item itself is a Date. A date on the current
 * day shows the today string resource, and any other date is formatted with dividerFormat.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.view.View

import com.ralrinor.R
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemMessageDividerBinding
import com.ralrinor.ui.fragment.connections.page.chats.dividerFormat
import com.ralrinor.utils.CalendarUtils

import java.util.Date

@ItemLayoutId(id = R.layout.list_item_message_divider)
class MessagesDivideHolder(override val containerView: View) :
    BaseChatRVHolder<Date, ListItemMessageDividerBinding>(containerView) {

    override fun initBinding(v: View): ListItemMessageDividerBinding {
        return ListItemMessageDividerBinding.bind(v)
    }

    override fun bindData(dataItem: Date) {
        // The check uses the clock at bind time, so a divider bound yesterday keeps "today" until
        // it is bound again.
        val isContainsCurrentDay = CalendarUtils.isDateContainSameDay(dataItem, Date())
        binding.tvDivider.text = if (isContainsCurrentDay) resources.getString(R.string.today)
        else dividerFormat.format(dataItem)
    }

}
