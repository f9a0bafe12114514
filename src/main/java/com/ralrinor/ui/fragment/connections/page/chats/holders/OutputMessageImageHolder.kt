package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemMessageOutputImageBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.extension.loadRoundCorner
import com.ralrinor.extension.startInfinityRotate
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.ui.fragment.connections.page.chats.messageDateFormat

@ItemLayoutId(id = R.layout.list_item_message_output_image)
class OutputMessageImageHolder(
    override val containerView: View
) : BaseChatRVHolder<ChatMessage, ListItemMessageOutputImageBinding>(containerView) {

    /**
     * Set on the first progress callback and never cleared, so the rotation is started at most
     * once per holder.
     */
    private var isFirstStartAnimation = false

    override fun initBinding(v: View): ListItemMessageOutputImageBinding {
        return ListItemMessageOutputImageBinding.bind(v)
    }

    override fun bindData(dataItem: ChatMessage) {
        // A null data starts no image load, so the view keeps whatever it showed before.
        dataItem.data?.let { url ->
            binding.ivOutputImage.loadRoundCorner(url, 12)
        }

        // A missing date clears the text instead of leaving the previous row's value.
        binding.tvDate.text = dataItem.date?.let { messageDateFormat.format(it) }
        binding.ivOutputImage.setOnClickListener(this)
        // Hidden until this message's own upload reports progress, so a reused row shows none.
        binding.pbProgress.visibility = View.GONE

        // Assigning replaces any listener from an earlier bind, so progress for this message
        // updates this holder's views while the holder still shows it.
        dataItem.setProgressListener { progress ->
            if (this.dataItem !== dataItem) return@setProgressListener
            startAnimProgressRotate()
            binding.pbProgress.visibility = View.VISIBLE
            binding.pbProgress.progress = progress
        }

        // Hides and stops the spinner, but the flag stays set, so later progress here will not
        // restart the rotation.
        dataItem.setSuspendListener {
            if (this.dataItem !== dataItem) return@setSuspendListener
            binding.pbProgress.visibility = View.GONE
            binding.pbProgress.clearAnimation()
        }

        binding.ivStatus.setImageDrawable(initMessageState(dataItem.status))

        // Only RTL gets a background set here; LTR is never changed in this method.
        if (binding.root.context.isRtl()) {
            binding.contentView.setBackgroundResource(R.drawable.bg_message_out_image_rtl)
        }
    }

    // Starts the rotation only once per holder
    private fun startAnimProgressRotate() {
        if (isFirstStartAnimation) return
        isFirstStartAnimation = true
        binding.pbProgress.startInfinityRotate()
    }
}
