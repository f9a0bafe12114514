/*
 * Shows one chat sticker as a list row: the row layout comes from the ItemLayoutId annotation,
 * initBinding wraps the row view in its generated binding, and each bind loads the sticker's thumb
 * into the image view.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.app.Activity
import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemChatStickerBinding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.load
import com.ralrinor.model.chats.ChatSticker

@ItemLayoutId(id = R.layout.list_item_chat_sticker)
class StickerHolder(
    override val containerView: View
) : BaseRVHolder<ChatSticker, ListItemChatStickerBinding>(containerView) {

    override fun initBinding(v: View): ListItemChatStickerBinding {
        return ListItemChatStickerBinding.bind(v)
    }

    /**
     * Runs for every item shown, so a reused row always gets the new sticker's thumb.
     */
    override fun bindData(dataItem: ChatSticker) {
        binding.ivSticker.load(dataItem.thumb)
    }

    private fun initImageSize() {
        val width = (itemView.context as Activity).getDisplayWidth() / 6
        binding.ivSticker.layoutParams.width = width
        binding.ivSticker.layoutParams.height = width
    }
}
