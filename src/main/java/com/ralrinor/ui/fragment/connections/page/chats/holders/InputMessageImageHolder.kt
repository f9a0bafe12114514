/*
 * Binds an incoming image message: companion avatar, the image or a placeholder when blurred, the
 * sent time, and a right-to-left background. A tap on the image goes to BaseChatRVHolder.onClick,
 * which reports this message to chatItemSelectedListener.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.view.View
import android.widget.ImageView

import com.ralrinor.R
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemMessageInputImageBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.loadRoundCorner
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.ui.fragment.connections.page.chats.messageDateFormat

import java.util.Date

@ItemLayoutId(id = R.layout.list_item_message_input_image)
class InputMessageImageHolder(
    override val containerView: View,
    private val chatCompanion: ChatCompanion
) : BaseChatRVHolder<ChatMessage, ListItemMessageInputImageBinding>(containerView) {

    override fun initBinding(v: View): ListItemMessageInputImageBinding {
        return ListItemMessageInputImageBinding.bind(v)
    }

    override fun bindData(dataItem: ChatMessage) {
        chatCompanion.picture?.let { binding.ivAvatar.loadRound(it) }
        // A blurred message never loads its data; it shows a fixed header image, center-cropped,
        // with corner radius 10. Otherwise data is the image source, and nothing is loaded when it
        // is null.
        if (dataItem.isBlur) {
            binding.ivInputImage.loadRoundCorner(R.mipmap.bg_visitors_header, 10)
            binding.ivInputImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        else
            dataItem.data
                ?.let { binding.ivInputImage.loadRoundCorner(it, 10) }
        // A missing date falls back to the current time at the moment of binding.
        binding.tvDataInputImage.text =
            messageDateFormat.format(dataItem.date ?: Date())
        // Routes taps on the image to onClick, which reports this message, the image view and the
        // position.
        binding.ivInputImage.setOnClickListener(this@InputMessageImageHolder)
        if (binding.root.context.isRtl())
            binding.contentView.setBackgroundResource(R.drawable.bg_message_input_image_rtl)
    }
}
