/*
 * Bottom sheet that shows stickers in a six-column grid. The caller sets onSelectedStickerAction
 * and fills the list through addStickers, and the loading indicator stays visible until then.
 * Tapping a sticker closes the sheet and then reports that sticker.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrinor.core.ui.BaseBottomSheetDialog
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.DialogChatStickersBinding
import com.ralrinor.model.chats.ChatSticker
import com.ralrinor.ui.fragment.connections.page.chats.holders.StickerHolder

class ChatStickersDialog: BaseBottomSheetDialog<DialogChatStickersBinding>() {

    /**
     * While this is null, picking a sticker only closes the sheet.
     */
    var onSelectedStickerAction: ((sticker: ChatSticker) -> Unit)? = null
    private val adapter = SingleHolderRVAdapter<ChatSticker>(StickerHolder::class.java)
    override fun initBinding(inflater: LayoutInflater) = DialogChatStickersBinding.inflate(inflater)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setOnItemSelectedListener(object : ItemSelectedListener<ChatSticker> {
            override fun onItemSelected(data: ChatSticker, view: View) {
                // The sheet is dismissed before the callback runs, so it closes even if the action
                // does nothing.
                dismiss()
                onSelectedStickerAction?.invoke(data)
            }
        })
        // With six columns, 13 stickers fill two rows and put one in a third.
        binding.rvStickers.layoutManager = GridLayoutManager(activity, 6)
        binding.rvStickers.adapter = adapter
        binding.ivClose.setOnClickListener { dismiss() }
    }

    fun addStickers(stickers: List<ChatSticker>) {
        // Hides the spinner on every call, including with an empty list, so an empty result shows
        // an empty grid.
        binding.loadIndicator.visibility = View.GONE
        adapter.addWithClear(stickers)
    }
}
