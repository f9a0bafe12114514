/*
 * Wraps an inflated message composer (text field, image and emoji buttons, send button, blocking
 * overlay and sending indicator) and turns its clicks and edits into optional callbacks that a
 * host assigns. Sending trims the text and drops empty input. Text with a URL is refused behind an
 * info dialog; any other text clears the field and is passed on. Blocking state and isEnable
 * together decide whether the inputs accept interaction. The typing indicator is shown and hidden
 * through sendingIndicator and a UITimer task, and isTypingIndicatorShow keeps the two paths in
 * step.
 */
package com.ralrinor.ui.customview

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralrinor.R
import com.ralrinor.databinding.CustomMessgaSenderViewBinding
import com.ralrinor.extension.AdaptedTextWatcher
import com.ralrinor.extension.asString
import com.ralrinor.extension.containsURL
import com.ralrinor.extension.showInfo
import com.ralrinor.utils.UITimer

class MessageSenderView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: CustomMessgaSenderViewBinding
    var onSendMessageAction: ((message: String) -> Unit)? = null
    var onChooseImageAction: (() -> Unit)? = null
    var onStickerAction: (() -> Unit)? = null
    var onUnBlockChatAction: (() -> Unit)? = null
    var onMessageComposing: ((Boolean) -> Unit)? = null
    private var uiTimer = UITimer(true)
    private var isTypingIndicatorShow = false
    private val offAnimationTime = 4000L
    /**
     * Only the text field and the image and emoji buttons follow this flag; the send button and
     * blocking overlay are left as they are. The false initial value is stored without running the
     * setter, so the lateinit binding is not touched before init inflates it.
     */
    var isEnable: Boolean = false
        set(value) {
            binding.etOut.isEnabled = value
            binding.ivImage.isEnabled = value
            binding.ivEmoji.isEnabled = value
            field = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = CustomMessgaSenderViewBinding.inflate(inflater)
        addView(binding.root)
        binding.btSend.setOnClickListener {
            // Trimming happens before the checks, so input of only spaces counts as empty and
            // nothing is sent.
            val text = binding.etOut.asString().trim()

            when {
                text == "" -> {
                    return@setOnClickListener
                }
                text.containsURL() -> {
                    // The text stays in the field, so the user can edit out the link and send
                    // again.
                    AlertDialog.Builder(context).showInfo(context.getString(R.string.contains_url))
                    return@setOnClickListener
                }
                else -> {
                    // Clearing first fires the text watcher with an empty Editable, so
                    // onMessageComposing(false) arrives before onSendMessageAction.
                    binding.etOut.setText("")
                    onSendMessageAction?.invoke(text.trim())
                }
            }
        }
        binding.ivImage.setOnClickListener {
            onChooseImageAction?.invoke()
        }
        binding.etOut.addTextChangedListener(object : AdaptedTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    onMessageComposing?.invoke(s.isNotEmpty())
                }
            }
        })
        binding.ivEmoji.setOnClickListener {
            onStickerAction?.invoke()
        }
        binding.chatBlockingView.setOnClickListener {
            onUnBlockChatAction?.invoke()
        }
        isEnable = false
        // The layout follows the locale's direction, so it mirrors for right-to-left languages.
        layoutDirection = View.LAYOUT_DIRECTION_LOCALE
    }


    fun sendingIndicator(isShow: Boolean) {
        if (isShow) showTypingIndicator()
        else hideTypingIndicator()
    }

    fun loadAvatarIndicator(url: String?) {
        binding.sendingIndicator.loadAvatar(url)
    }

    fun textModeOnly(isTextMode: Boolean) {
        binding.ivEmoji.visibility = if (isTextMode) View.GONE else View.VISIBLE
        binding.ivImage.visibility = if (isTextMode) View.GONE else View.VISIBLE
    }

    /**
     * A null state only disables the inputs and leaves the overlay's visibility unchanged. False
     * hides the overlay with INVISIBLE, which isChatBlocked then reports as not blocked, and
     * enables input again.
     */
    fun blockChat(isBlock: Boolean?) {
        if (isBlock == null) {
            isEnable = false
            return
        }
        binding.chatBlockingView.visibility = if (isBlock) View.VISIBLE else View.INVISIBLE
        isEnable = isBlock.not()
    }

    fun setBlockMessage(msg: String) {
        binding.tvBlockMessage.text = msg
    }

    fun isChatBlocked() = binding.chatBlockingView.visibility == View.VISIBLE

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiTimer.cancel()
    }

    private fun showTypingIndicator() {
        // Repeated show calls while the indicator is up return here, so the timer task scheduled
        // by the first call is kept rather than restarted.
        if (isTypingIndicatorShow) return
        binding.sendingIndicator.show()
        uiTimer.schedule(offAnimationTime, offAnimationTime) {
            binding.sendingIndicator.stop()
            // Resetting the flag here lets the next show call display the indicator and schedule
            // again.
            isTypingIndicatorShow = false
        }
        isTypingIndicatorShow = true
    }

    private fun hideTypingIndicator() {
        // Cancelling first stops a pending timer task from running after the indicator has already
        // been hidden by hand.
        uiTimer.cancel()
        binding.sendingIndicator.stop()
        isTypingIndicatorShow = false
    }

}
