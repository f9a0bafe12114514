/*
 * Runs one chat conversation screen and leaves the layout to subclasses, which supply the views,
 * the companion and the container for the image viewer. onCreate builds the adapter and the view
 * model from the companion, subscribes to the view model's streams and starts the first load.
 * onViewCreated then attaches the adapter to the list and wires the sender view's actions to it.
 * Outgoing messages go into the adapter at once and are then handed to the view model. Loaded
 * conversations, incoming messages, status updates, older pages and upload errors flow back from
 * the view model into the adapter. The conversation's payment dialog decides whether sending is
 * blocked and how it is unlocked.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import com.ralrinor.R
import com.ralrinor.analytics.FBAnalyticsTracker
import com.ralrinor.analytics.events.ShowedBlockedChatEvent
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.core.ImageSelector
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.extension.containsURL
import com.ralrinor.extension.scrollToBottom
import com.ralrinor.extension.showInfo
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatConversation
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.model.chats.ChatMessageType
import com.ralrinor.model.chats.ChatSticker
import com.ralrinor.model.chats.Contact
import com.ralrinor.model.chats.HandledMessageData
import com.ralrinor.model.chats.MessageState
import com.ralrinor.model.chats.OutputRichMessage
import com.ralrinor.model.chats.OutputTextMessage
import com.ralrinor.model.purchase.PaymentDialog
import com.ralrinor.model.purchase.PaymentDialogType
import com.ralrinor.network.exceptions.EndPaginationException
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.customview.MessageSenderView
import com.ralrinor.ui.general.DeniedPermissionHandler
import com.ralrinor.ui.general.ImageViewerFragment
import com.ralrinor.utils.KeyboardManager

import java.util.Date

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

abstract class BaseConversationFragment<BINDING : ViewBinding> : BaseBindingFragment<BINDING>() {

    /**
     * When this is null, initChatCompanion sets nothing up, so there is no adapter, no view model
     * and no loading on the screen.
     */
    protected abstract val chatCompanion: ChatCompanion?

    protected abstract val loadingView: View?

    protected abstract val chatRecyclerview: RecyclerView

    /**
     * Pull to refresh on this layout loads older pages rather than reloading the conversation.
     */
    protected abstract val swipeRefreshLayout: SwipeRefreshLayout?

    protected abstract val messageSenderView: MessageSenderView?

    private var stickerDialog = ChatStickersDialog()

    /**
     * Carries IS_SUBSCRIBE once a purchase result comes back, so subclasses can hand it to whoever
     * opened this screen.
     */
    protected val resultIntent = Intent()

    /**
     * Stays null until a loaded conversation includes a payment dialog; after that it holds
     * whether that dialog requires paying to read.
     */
    var isBlockSendMessage: Boolean? = null

    /**
     * Assigned in initChatCompanion only when the companion has a profileId; otherwise every call
     * through it is skipped.
     */
    var viewModel: ChatConversationViewModel? = null

    private lateinit var deniedHandler: DeniedPermissionHandler

    protected var currentContact: Contact? = null

    protected abstract fun setupUserDetail(contact: Contact)

    private lateinit var imageSelector: ImageSelector

    protected abstract val containerFragment: Fragment?

    protected abstract val containerViewId: Int

    /**
     * Only initialised when chatCompanion is non-null; reading it before then, as the analytics
     * call in handleConversationInfo does, throws.
     */
    protected lateinit var currentChatCompanion: ChatCompanion

    var conversationAdapter: ChatConversationAdapter? = null

    /**
     * Subclasses override this to leave the screen; the back callback and the exit button of the
     * confirmation dialog both end here.
     */
    protected open fun onBackPressed() {
        // No op
    }

    /**
     * Only the last message is checked, so a photo still uploading above a newer incoming message
     * no longer brings up the confirmation.
     */
    protected var onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val isSending =
                    conversationAdapter?.getLastMessage()?.status == MessageState.MESSAGE_PROCESS.state

                if (isSending) {
                    showBackPressDialog()
                } else {
                    this@BaseConversationFragment.onBackPressed()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observers below, because it creates the view model they subscribe to
        // and the adapter that setupRVMessage later attaches.
        initChatCompanion()
        setupBackPressedDispatcher()
        activity?.let { deniedHandler = DeniedPermissionHandler(it) }
        imageSelector = ImageSelector(this)

        // Every observer uses the fragment itself as lifecycle owner, so updates keep arriving
        // while its view is gone and stop only when the fragment is destroyed.
        viewModel?.receiveMessageInfo?.observe(this, { messageInfo ->
            handleReceiveMessageInfo(messageInfo)
        })
        viewModel?.conversationInfo()?.observe(this, { conversationInfoSource ->
            handleConversationInfo(conversationInfoSource)
        })
        // Starts the first load; the Processing, Success and Error states arrive through the
        // conversationInfo observer registered just above.
        viewModel?.loadChatConversation()

        viewModel?.handledMessageInfo?.observe(this, { handledMessageData ->
            handleMessageStatus(handledMessageData)
        })

        viewModel?.chatReadEvent?.observe(this, {
            conversationAdapter?.showAllMessageAsRead()
        })

        viewModel?.chatTypingEvent?.observe(this, { typingState ->
            typingState?.let { isComposing ->
                messageSenderView?.sendingIndicator(isComposing)
            }
        })

        viewModel?.moreMessageInfo?.observe(this, { moreMessageInfo ->
            handleLoadMore(moreMessageInfo)
        })

        viewModel?.chatStickersInfo?.observe(this, { chatStickersSource ->
            handleStickers(chatStickersSource)
        })

        viewModel?.errorUploadRichMessage()?.observe(this, { errorUploadRichMessage ->
            handleUploadRichMessageError(errorUploadRichMessage)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRVMessage()

        messageSenderView?.onSendMessageAction = { messageData ->
            sendMessage(messageData)
        }

        messageSenderView?.onChooseImageAction = {
            showSelectImageSourceDialog()
        }

        messageSenderView?.onMessageComposing = { isComposing ->
            viewModel?.sendMessageTyping(isComposing)
        }

        // Applies the block state known so far; when this runs before any conversation has loaded,
        // the value passed is still null.
        messageSenderView?.loadAvatarIndicator(chatCompanion?.picture)

        messageSenderView?.blockChat(isBlockSendMessage)

        swipeRefreshLayout?.setOnRefreshListener {
            viewModel?.loadMore()
        }

        // The dialog opens at once, and stickers are added to it when the chatStickersInfo
        // observer receives them.
        messageSenderView?.onStickerAction = {
            viewModel?.loadStickers()
            stickerDialog.show(childFragmentManager, null)
        }

        stickerDialog.onSelectedStickerAction = { sticker ->
            sendStickerMessage(sticker)
        }

        // Does nothing until a loaded conversation has a payment dialog.
        messageSenderView?.onUnBlockChatAction = {
            viewModel?.getCurrentChatConversation()?.paymentDialog?.let { paymentDialog ->
                openPaymentFlow(paymentDialog)
            }
        }
    }

    /**
     * A subscription opens the upgrade screen for a result that comes back through
     * onActivityResult, while a token spend unlocks at once with no confirmation.
     */
    private fun openPaymentFlow(paymentDialog: PaymentDialog) {
        when (paymentDialog.getType()) {
            PaymentDialogType.SUBSCRIPTION_REQUIRED -> {
                UpgradeActivity.openWithResult(
                    this, viewModel?.companionId, PurchasePlaceValues.CHAT
                )
            }
            PaymentDialogType.TOKENS_SPEND_CONFIRMATION -> {
                viewModel?.unlockMessagesByTokens()
            }
        }
    }

    private fun showTokenPaymentDialog(paymentDialog: PaymentDialog) {
        AlertDialog.Builder(activity)
            .setTitle(paymentDialog.header)
            .setMessage(paymentDialog.body)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel?.unlockMessagesByTokens()
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            (requestCode == imageSelector.imageSelectorCode && resultCode == Activity.RESULT_OK) -> {
                // A null path from the selector means nothing is sent.
                imageSelector.getSelectedFilePath(data)?.let { filePath ->
                    sendRichMessage(filePath)
                }
            }
            // Subscription purchase result
            (requestCode == 34352 && resultCode == Activity.RESULT_OK) -> {
                viewModel?.loadChatConversation()
                // Lets the caller know a subscription was bought, while the reload above fetches
                // the conversation with its new payment state.
                resultIntent.putExtra(IS_SUBSCRIBE, true)
            }
        }
    }

    /**
     * Photos are allowed only after the list holds a companion message with a server id. For
     * example, a list holding only the user's own texts shows the refusal.
     */
    private fun showSelectImageSourceDialog() {
        val hasMessages =
            conversationAdapter?.data?.map { it as? ChatMessage }?.any {
                it?.fromId == viewModel?.companionId && it?.messageId != null
            }

        if (hasMessages == true) {
            imageSelector.showSelectDialog(this, deniedHandler)
        } else {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.showInfo(R.string.you_can_not_send_a_photo)
        }
    }

    private fun setupBackPressedDispatcher() {
        // Only ChatConversationFragment registers the back callback; other subclasses keep the
        // activity's default back handling.
        if (this is ChatConversationFragment) {
            activity?.onBackPressedDispatcher
                ?.addCallback(this, onBackPressedCallback)
        }
    }

    private fun showBackPressDialog() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.messages_not_sent_exit))
            .setPositiveButton(R.string.exit) { _, _ -> onBackPressed() }
            .setNegativeButton(getString(R.string.wait)) { _, _ -> }
            .show()
    }

    private fun initChatCompanion() {
        chatCompanion?.let {
            currentChatCompanion = it
            setupRVAdapter(currentChatCompanion)
            // The profileId is passed as the parameter Koin uses to build the view model.
            it.profileId?.let { companionId ->
                viewModel = getViewModel<ChatConversationViewModel> {
                    parametersOf(companionId)
                }
            }
        }
    }

    private fun setupRVMessage() {
        chatRecyclerview.layoutManager =
            LinearLayoutManager(activity)
        chatRecyclerview.adapter = conversationAdapter
        // Each time the keyboard opens or closes, the list scrolls to the bottom so the newest
        // message stays visible.
        KeyboardManager.addStatusChangeListener(this) { _ ->
            chatRecyclerview.scrollToBottom()
        }
    }

    private fun sendMessage(messageData: String) {
        // A message with a URL is refused before anything is added to the list or sent.
        if (messageData.containsURL()) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.showInfo(getString(R.string.contains_url))
            return
        }

        val outputMessage = OutputTextMessage().apply {
            this.data = messageData
            this.date = Date()
        }

        // The message shows in the list before the view model sends it.
        addMessage(outputMessage.toChatMessage())
        viewModel?.sendMessage(outputMessage)
    }

    /**
     * The outgoing message carries the sticker URL as its data and the sticker id as extra, marked
     * with the GIFT type.
     */
    private fun sendStickerMessage(sticker: ChatSticker) {
        val outputMessage = OutputTextMessage().apply {
            this.data = sticker.url
            this.extra = sticker.id.toString()
            this.type = ChatMessageType.GIFT.type
            this.date = Date()
        }
        val chatMessage = outputMessage.toChatMessage().apply {
            // The local copy keeps the URL in extra, so tapping it opens the sticker through the
            // image viewer in setupRVAdapter.
            extra = sticker.url
        }

        addMessage(chatMessage)
        viewModel?.sendMessage(outputMessage)
    }

    private fun sendRichMessage(filePath: String) {
        val outputMessage = OutputRichMessage(filePath).apply {
            date = Date()
        }
        val chatMessage = outputMessage.toChatMessage()
        // Marking it as in progress makes the back press ask for confirmation until an update
        // arrives through updateListener.
        chatMessage.status = MessageState.MESSAGE_PROCESS.state

        addMessage(chatMessage)
        viewModel?.sendRichMessage(outputMessage, chatMessage.updateListener)
        chatRecyclerview.scrollToBottom()
    }

    /**
     * Public, so code outside this class can append a message and scroll to it the same way.
     */
    fun addMessage(chatMessage: ChatMessage) {
        conversationAdapter?.addMessage(chatMessage)
        chatRecyclerview.scrollToBottom()
    }

    private fun handleReceiveMessageInfo(message: ChatMessage) {
        // A blurred message arriving while the sender is still unblocked triggers a reload, so the
        // block state and payment dialog are refreshed.
        messageSenderView?.let {
            if (message.isBlur && !it.isChatBlocked()) viewModel?.loadChatConversation()
        }
        conversationAdapter?.addMessage(message)
        chatRecyclerview.scrollToBottom()
    }

    private fun handleUploadRichMessageError(errorMap: Map<Date?, Throwable?>) {
        // Only the first map entry is used. Its Date key is the creation date of the local
        // message, and that date is how the failed message is found and removed. An error
        // without a message (no connection) is told with the generic one.
        val errorDescriptor = errorMap.values.first()?.message ?: getString(R.string.something_went_wrong)
        // Both first() calls need at least one entry in the map and throw on an empty one.
        val date = errorMap.keys.first() ?: return
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.showInfo(errorDescriptor)
        // An error delivered again to a recreated screen finds its message no longer listed.
        val removedMessage =
            conversationAdapter?.data?.map { it as? ChatMessage }
                ?.find { it?.date == date } ?: return

        conversationAdapter?.data?.let {
            // The index is looked up again, and the removal is based on the message's position in
            // the adapter's data.
            conversationAdapter?.removeMessage(it.indexOfFirst { it == removedMessage })
        }
    }

    private fun setupRVAdapter(companion: ChatCompanion) {
        conversationAdapter = ChatConversationAdapter(companion).apply {
            setOnItemSelectedListener(object : ChatItemSelectedListener<ChatMessage> {
                override fun onItemSelected(data: ChatMessage, view: View, position: Int) {
                    // Blurred messages do not open; any other message with an extra opens that
                    // single image at index 0 of a one-item list.
                    if (data.isBlur) return

                    data.extra?.let {
                        ImageViewerFragment.show(
                            view as? ImageView,
                            containerFragment!!,
                            position,
                            containerViewId,
                            listOf(it),
                            0
                        )
                    }
                }
            })
        }
    }

    private fun handleMessageStatus(handledMessageData: HandledMessageData) {
        conversationAdapter?.updateMessageStatus(handledMessageData)
    }

    private fun handleConversationInfo(
        source: Source<ChatConversation>
    ) {
        // Processing hides the list and disables the sender; Success and Error both end by hiding
        // the loader.
        when (source) {
            is Source.Processing -> {
                showLoading(true)
                messageSenderView?.isEnable = false
            }
            is Source.Success -> {
                // A null message list leaves the current messages in place, while a non-null one
                // replaces them all in ascending date order.
                source.data?.messageList?.sortedBy { it.date }?.let { chatMessages ->
                    conversationAdapter?.clearMessages()
                    conversationAdapter?.addMessages(adaptMessageViewing(chatMessages))
                    onMessagesLoaded()
                }
                source.data?.contact?.let {
                    currentContact = it
                    setupUserDetail(it)
                }
                source.data?.paymentDialog?.let { paymentDialog ->
                    isBlockSendMessage = paymentDialog.isNeedPayForRead()
                    messageSenderView?.blockChat(isBlockSendMessage)
                    paymentDialog.header?.let {
                        messageSenderView?.setBlockMessage(it)
                    }
                    // The event is logged again on every successful load that still requires
                    // paying.
                    if (paymentDialog.isNeedPayForRead()) {
                        FBAnalyticsTracker.logFBAnalyticsEvent(
                            ShowedBlockedChatEvent(
                                currentChatCompanion.profileId, source.data?.threadId
                            )
                        )
                    }
                }
                showLoading(false)
            }
            is Source.Error -> {
                // The sender gets back the state the last loaded conversation gave it.
                showLoading(false)
                messageSenderView?.blockChat(isBlockSendMessage)
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun handleLoadMore(source: Source<List<ChatMessage>>) {
        when (source) {
            is Source.Success -> {
                // The spinner stops on any result. EndPaginationException means no older pages
                // remain; another error is shown.
                swipeRefreshLayout?.isRefreshing = false
                // Older messages are sorted oldest first. The list then scrolls to the index equal
                // to their count, so 20 added messages bring position 20 into view.
                source.data?.sortedBy { it.date }?.let {
                    if (it.isNotEmpty()) {
                        conversationAdapter?.addMoreMessages(it)
                        chatRecyclerview.scrollToPosition(it.size)
                    }
                }
            }
            is Source.Error -> {
                swipeRefreshLayout?.isRefreshing = false
                if (source.exception !is EndPaginationException) showInfoMessage(source.errorMessage)
            }
        }
    }

    /**
     * Only Success is handled; Processing and Error leave the sticker dialog as it is.
     */
    private fun handleStickers(source: Source<List<ChatSticker>>) {
        when (source) {
            is Source.Success -> {
                source.data?.let { stickers ->
                    stickerDialog.addStickers(stickers)
                }
            }
        }
    }

    /**
     * Called after every full reload of the messages; subclasses can replace the default scroll to
     * the newest one.
     */
    protected open fun onMessagesLoaded() {
        chatRecyclerview.scrollToBottom()
    }

    /**
     * The list becomes invisible rather than gone, so it keeps its layout space while the loader
     * is shown.
     */
    private fun showLoading(isLoading: Boolean) {
        loadingView?.isVisible = isLoading
        chatRecyclerview.isInvisible = isLoading
    }

    /**
     * A hook run on the sorted messages of each full load before they reach the adapter; by
     * default they pass through unchanged.
     */
    protected open fun adaptMessageViewing(messages: List<ChatMessage>): List<ChatMessage> {
        return messages
    }

    /**
     * IS_SUBSCRIBE is the key put into resultIntent after a purchase, and COMPANION_ARGS and
     * IS_SUPPORT_CHAT are keys other classes can use for this screen's arguments.
     */
    companion object {
        const val RESULT_CODE = 120
        const val BLOCK_CODE = 121
        const val COMPANION_ARGS = "CHAT_COMPANION"
        const val IS_SUPPORT_CHAT = "IS_SUPPORT_CHAT"
        const val IS_SUBSCRIBE = "IS_SUBSCRIBE"
    }
}
