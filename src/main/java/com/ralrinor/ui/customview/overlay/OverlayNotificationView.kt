/*
 * Builds a chat-message banner from a ChatMessageEvent. The constructor fills in the avatar, the
 * name and the text, and swaps image and gift messages for fixed captions. It also applies blur,
 * plays the sound and starts the auto-hide timer. The show function removes the previously shown
 * banner if it is still attached. It then adds a new one with the base window parameters and
 * remembers it only weakly.
 */
package com.ralrinor.ui.customview.overlay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ralrinor.databinding.OverlayChatMessagePanelBinding
import com.ralrinor.extension.blurText
import com.ralrinor.extension.firstUpperCase
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.unBlurText
import com.ralrinor.model.chats.ChatMessageType
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.fragment.connections.page.chats.imageConstant
import com.ralrinor.ui.fragment.connections.page.chats.stickerConstant
import java.lang.ref.WeakReference

class OverlayNotificationView @JvmOverloads constructor(
    chatMessageEvent: ChatMessageEvent,
    context: Context,
    attrs: AttributeSet? = null
) : BaseOverlayView(context, attrs) {

    val binding: OverlayChatMessagePanelBinding

    init {
        binding = OverlayChatMessagePanelBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.apply {
            ivUser.loadRound(chatMessageEvent.fromAvatar)
            tvUserName.text = chatMessageEvent.fromName
            tvText.text = when {
                // For IMAGE and GIFT types, imageConstant or stickerConstant is shown with its
                // first letter upper-cased; every other type shows the raw data.
                chatMessageEvent.type == ChatMessageType.IMAGE.type -> imageConstant.firstUpperCase()
                chatMessageEvent.type == ChatMessageType.GIFT.type -> stickerConstant.firstUpperCase()
                else -> chatMessageEvent.data
            }
            when {
                chatMessageEvent.isBlur -> tvText.blurText()
                else -> tvText.unBlurText()
            }

            // The sound and the timer start in the constructor, so the 3-second hide counts from
            // creation, not from when show adds the view.
            playSound()
            startTimerHide()
            ivClose.setOnClickListener {
                removeView()
            }
            // Tapping the banner opens the chat; the banner itself stays until it is closed or the
            // timer fires.
            setOnClickListener {
                ChatActivity.show(context, chatMessageEvent.getChatCompanion())
            }
        }
    }

    companion object {
        /**
         * Held weakly so this static field does not keep a removed banner, or its Activity
         * context, alive; get() may return null.
         */
        private var lastShowingView: WeakReference<View>? = null

        fun show(activity: Activity, chatMessageEvent: ChatMessageEvent) {
            // parent is non-null only while the banner is attached, so a banner already closed or
            // timed out is not removed twice.
            lastShowingView?.get()?.parent?.let {
                activity.windowManager?.removeView(lastShowingView?.get())
            }

            val overlayNotificationView = OverlayNotificationView(chatMessageEvent, activity)
            activity.windowManager?.addView(overlayNotificationView, overlayNotificationView.createParams())
            // Only the newest banner is tracked, so each call replaces at most one earlier banner.
            lastShowingView = WeakReference(overlayNotificationView)
        }
    }
}
