/*
 * Binds an incoming text message: the companion's avatar, the text, its time and blur state. When
 * the context reports right-to-left, it also sets a mirrored bubble background.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.view.View

import com.ralrinor.R
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemMessageInputBinding
import com.ralrinor.extension.blurText
import com.ralrinor.extension.isRtl
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.unBlurText
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.ui.fragment.connections.page.chats.messageDateFormat

@ItemLayoutId(id = R.layout.list_item_message_input)
class InputMessageHolder(
    override val containerView: View,
    private val chatCompanion: ChatCompanion
) : BaseChatRVHolder<ChatMessage, ListItemMessageInputBinding>(containerView) {

    override fun initBinding(v: View): ListItemMessageInputBinding {
        return ListItemMessageInputBinding.bind(v)
    }

    override fun bindData(dataItem: ChatMessage) {
        // The companion is fixed per holder, so every incoming message shows the same avatar; a
        // null picture leaves the image untouched.
        chatCompanion.picture?.let { binding.ivAvatar.loadRound(it) }
        binding.tvInput.text = dataItem.data
        dataItem.date?.let {
            binding.tvDate.text = messageDateFormat.format(it)
        }
        // Blur is set one way or the other on every bind, so a reused row never keeps the previous
        // message's state.
        if (dataItem.isBlur) binding.tvInput.blurText() else binding.tvInput.unBlurText()
        if (containerView.context.isRtl())
            binding.llContent.setBackgroundResource(R.drawable.bg_message_input_rtl)
    }
}
