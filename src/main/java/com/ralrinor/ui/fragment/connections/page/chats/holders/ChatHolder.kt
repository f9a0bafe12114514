/*
 * Binds one Chat to a row of the chat list: companion avatar and name, unread badge, last-message
 * preview with its author, and the last message's date. bindData fills the simple fields itself
 * and hands the badge and the preview to two private helpers. Optional values that are null leave
 * their view as it was instead of clearing it.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.view.View

import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemChatBinding
import com.ralrinor.extension.blurText
import com.ralrinor.extension.firstUpperCase
import com.ralrinor.extension.invisible
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.unBlurText
import com.ralrinor.extension.visible
import com.ralrinor.model.chats.Chat
import com.ralrinor.model.chats.ChatMessageType
import com.ralrinor.ui.fragment.connections.page.chats.chatDateFormat
import com.ralrinor.ui.fragment.connections.page.chats.imageConstant
import com.ralrinor.ui.fragment.connections.page.chats.stickerConstant
import com.ralrinor.ui.fragment.connections.page.chats.youConstant
import com.ralrinor.utils.createSpannable

@ItemLayoutId(id = R.layout.list_item_chat)
class ChatHolder(override val containerView: View) :
    BaseRVHolder<Chat, ListItemChatBinding>(containerView) {

    override fun initBinding(v: View): ListItemChatBinding {
        return ListItemChatBinding.bind(v)
    }

    override fun bindData(dataItem: Chat) {
        binding.run {

            imChat.loadRound(dataItem.chatCompanion?.picture)
            tvChatName.text = dataItem.chatCompanion?.name ?: ""

            // A null count skips the badge entirely, so it keeps whatever text and visibility it
            // already had.
            dataItem.unreadCount?.let { unreadCount ->
                setUnreadCount(unreadCount)
            }

            setLastMessage(dataItem)

            // Without a last message or its date, tvChatDate is not written.
            dataItem.lastMessage?.date?.let { lastMessageDate ->
                tvChatDate.text =
                    chatDateFormat.format(lastMessageDate).firstUpperCase()
            }
        }
    }

    private fun setLastMessage(dataItem: Chat) {
        // The elvis applies to the whole if. My own last message shows youConstant; otherwise the
        // companion's name is shown, or an empty string when there is none.
        val author = (if (dataItem.isMyLastMessage()) youConstant else (dataItem.chatCompanion?.name)
            ?: "")

        // Image and gift messages show a fixed label instead of their data. Other types, or a
        // missing message, fall back to data, which may be null.
        val lastMessage = when (dataItem.lastMessage?.type) {
            ChatMessageType.IMAGE.type -> imageConstant
            ChatMessageType.GIFT.type -> stickerConstant
            else -> dataItem.lastMessage?.data
        }
        var trimmedMessage: String? = lastMessage
        // Previews over 60 characters are cut. A 75-character text becomes its first 60
        // characters, with edge whitespace trimmed, plus "...", so at most 63 characters; exactly
        // 60 stays whole.
        if (lastMessage != null && lastMessage.length > 60)
            trimmedMessage = lastMessage.substring(0, 60).trim() + "..."

        binding.tvFrom.text = author
        binding.tvLastMessage.text = ""
        binding.tvLastMessage.text =
            containerView.context.createSpannable {
                trimmedMessage?.let { normal(it, R.color.grayLight2) }
            }
        // Blur state is changed only when a last message exists.
        dataItem.lastMessage?.let {
            if (it.isBlur) binding.tvLastMessage.blurText() else binding.tvLastMessage.unBlurText()
        }
    }

    private fun setUnreadCount(unreadCount: Int) {
        // Counts of 100 or more show "99+", so 150 gives "99+" and 42 gives "42"; a count of zero
        // hides the badge.
        val unreadCountNormalized = if (unreadCount >= 100) "99+" else unreadCount.toString()
        binding.tvUnread.text = unreadCountNormalized
        if (unreadCount == 0)
            binding.tvUnread.invisible()
        else
            binding.tvUnread.visible()
    }
}
