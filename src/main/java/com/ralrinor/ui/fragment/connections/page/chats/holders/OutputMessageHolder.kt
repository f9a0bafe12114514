/*
 * Binds an outgoing text message: its text, sent time and delivery-status icon from
 * initMessageState. When the context reports right-to-left, it also sets a mirrored bubble
 * background.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.view.View

import com.ralrinor.R
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemMessageOutBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.ui.fragment.connections.page.chats.messageDateFormat

@ItemLayoutId(id = R.layout.list_item_message_out)
class OutputMessageHolder(override val containerView: View) :
    BaseChatRVHolder<ChatMessage, ListItemMessageOutBinding>(containerView) {

    override fun initBinding(v: View): ListItemMessageOutBinding {
        return ListItemMessageOutBinding.bind(v)
    }

    override fun bindData(dataItem: ChatMessage) {
        binding.tvOut.text = dataItem.data
        // A null date sets null text, which a TextView shows as empty, so a reused row does not
        // keep an old time.
        binding.tvDate.text = dataItem.date?.let { messageDateFormat.format(it) }
        // The raw status value is passed on, so any value initMessageState does not match shows
        // the white clock.
        binding.ivStatus.setImageDrawable(initMessageState(dataItem.status))
        if (containerView.context.isRtl())
            binding.contentView.setBackgroundResource(R.drawable.bg_message_out_rtl)
    }
}
