/*
 * Binds one Visitor into a list row: the name, a round picture, and a "visited you" caption whose
 * wording and date format depend on how recent the visit is. initBinding supplies the view binding
 * that bindData then fills for each item.
 */
package com.ralrinor.ui.fragment.connections.page.visitors

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemVisitorsBinding
import com.ralrinor.extension.DateDayType
import com.ralrinor.extension.firstUpperCase
import com.ralrinor.extension.isToday
import com.ralrinor.extension.loadRound
import com.ralrinor.model.Visitor
import com.ralrinor.ui.fragment.connections.page.chats.messageDateFormat
import com.ralrinor.ui.fragment.connections.page.chats.visitorsFormat

@ItemLayoutId(R.layout.list_item_visitors)
class VisitorsHolder(override val containerView: View) : BaseRVHolder<Visitor, ListItemVisitorsBinding>(containerView) {
    override fun initBinding(v: View): ListItemVisitorsBinding = ListItemVisitorsBinding.bind(v)

    override fun bindData(dataItem: Visitor) = with(binding) {
        tvVisitorName.text = dataItem.name
        imVisitor.loadRound(dataItem.picture)

        // The safe call yields null when created is null, which picks the plain "today" caption
        // with no time. Today and yesterday show the time through messageDateFormat. Older visits
        // use visitorsFormat, with the first letter capitalised.
        tvDate.text = when (dataItem.created?.isToday()) {
            DateDayType.TODAY -> "${resources.getString(R.string.visited_you_today)} ${messageDateFormat.format(dataItem.created)}"
            DateDayType.YESTERDAY -> "${resources.getString(R.string.visited_you_yesterday)} ${messageDateFormat.format(dataItem.created)}"
            DateDayType.OTHER -> "${resources.getString(R.string.visited_you)} ${visitorsFormat.format(dataItem.created).firstUpperCase()}"
            null -> resources.getString(R.string.visited_you_today)
        }
    }
}
