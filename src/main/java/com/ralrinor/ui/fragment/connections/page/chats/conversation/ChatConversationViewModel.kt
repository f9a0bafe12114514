/*
 * Runs one chat with the user companionId. It loads pages of history, sends text and rich
 * messages, loads stickers and unlocks messages, and publishes each result through LiveData. A
 * MessagesEventBroadcast receiver is registered in init and unregistered in onCleared. It delivers
 * incoming messages, state changes, read events and typing events, which are filtered against
 * currentThreadId. That id comes from loadChatConversation, from a successful send or from the
 * first accepted companion message. Paging state is seeded by loadChatConversation and advanced by
 * loadMore, so the first load has to complete before loadMore pages forward.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.chats.ChatConversation
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.model.chats.ChatSticker
import com.ralrinor.model.chats.HandledMessageData
import com.ralrinor.model.chats.MessageState
import com.ralrinor.model.chats.OutputRichMessage
import com.ralrinor.model.chats.OutputTextMessage
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.network.ProgressRequestBody
import com.ralrinor.network.exceptions.EndPaginationException
import com.ralrinor.notification.MessagesEventBroadcast
import com.ralrinor.notification.jabber.JabberClientV2
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.usecases.LoadChatStickersUseCase
import com.ralrinor.usecases.LoadConversationUseCase
import com.ralrinor.usecases.MarkReadMessageUseCase
import com.ralrinor.usecases.SendRichMessageUseCase
import com.ralrinor.usecases.SendTextMessageUseCase
import com.ralrinor.usecases.UnlockMessagesUseCase
import java.util.Date
import kotlinx.coroutines.launch

class ChatConversationViewModel(
    var context: Application,
    var companionId: Long,
    private val loadConversation: LoadConversationUseCase,
    private val sendTextMessageUseCase: SendTextMessageUseCase,
    private val sendRichMessageUseCase: SendRichMessageUseCase,
    private val loadChatStickersUseCase: LoadChatStickersUseCase,
    private val unlockMessagesUseCase: UnlockMessagesUseCase,
    private val markReadMessageUseCase: MarkReadMessageUseCase,
    authStorage: IAuthStorage
) : BaseViewModel(context) {
    /**
     * Thread of this chat, or null until a load, a send or an incoming companion message supplies
     * it. Every broadcast handler compares event ids against it.
     */
    private var currentThreadId: Long? = null
    /**
     * loadMore only asks for another page while pageSize equals pageSizeLimit.
     */
    private var pageSize: Int? = null
    private var pageSizeLimit: Int? = null
    /**
     * Timestamp from the server, passed with every later page request and replaced after each page
     * that succeeds.
     */
    private var serverTimestamp: Long? = null
    private var currentPage = 0
    /**
     * Each emitted map holds one entry: the local date of the failed message mapped to its error.
     */
    private val errorUploadRichMessage = MutableLiveData<Map<Date?, Throwable>>()
    private val conversationInfo = createSourceData<ChatConversation>()
    private val _receiveMessageInfo = MutableLiveData<ChatMessage>()
    val receiveMessageInfo = _receiveMessageInfo.asLiveData()
    private val _handledMessageInfo = MutableLiveData<HandledMessageData>()
    val handledMessageInfo = _handledMessageInfo.asLiveData()
    private val _chatReadEvent = MutableLiveData<Long>()
    val chatReadEvent = _chatReadEvent.asLiveData()
    private val _chatTypingEvent = MutableLiveData<Boolean>()
    val chatTypingEvent = _chatTypingEvent.asLiveData()
    private val _moreMessageInfo = createSourceData<List<ChatMessage>>()
    val moreMessageInfo = _moreMessageInfo.asLiveData()
    private val _chatStickersInfo = createSourceData<List<ChatSticker>>()
    val chatStickersInfo = _chatStickersInfo.asLiveData()

    fun errorUploadRichMessage() = errorUploadRichMessage.asLiveData()
    fun conversationInfo() = conversationInfo.asLiveData()
    /**
     * Returns data only while the latest conversation value is a Success. It returns null while
     * loading or after an error.
     */
    fun getCurrentChatConversation(): ChatConversation? =
        (conversationInfo.value as? Source.Success)?.data

    private val jabberBroadcast = MessagesEventBroadcast()
    /**
     * Incoming events whose sender equals this id are ignored.
     */
    private val myProfileId = authStorage.getUserProfileId()

    init {
        jabberBroadcast.registerReceiver(context)
        // A message from another thread still gets through if its sender is the companion, but one
        // with a null sender is dropped. For example, with currentThreadId null and a companion
        // message on thread 7, the message is shown and currentThreadId becomes 7. markReadMessage
        // is called before this filter, but it acts only when the thread already matches.
        jabberBroadcast.onReceiveChatMessage = setOnReceiveChatMessage@{
            if (it.fromId != myProfileId) {
                it.threadId?.let { markReadMessage(it) }
                if (currentThreadId != it.threadId) {
                    if (it.fromId != null) {
                        if (companionId != it.fromId) return@setOnReceiveChatMessage
                    } else return@setOnReceiveChatMessage
                }
                if (currentThreadId == null) currentThreadId = it.threadId
                _receiveMessageInfo.value = it.toChatMessage()
                // Acknowledges the received message back to the companion over Jabber.
                sendMessageReceived(it)
            }
        }
        jabberBroadcast.onMessageStateChanged = {
            if (currentThreadId == it.threadId) {
                // State events without a state are dropped.
                it.state?.let { state ->
                    _handledMessageInfo.value = HandledMessageData(
                        messageId = it.messageId,
                        threadId = it.threadId,
                        state = state
                    )
                }
            }
        }
        // The null check stops an event with a null threadId from matching a chat whose thread is
        // still unknown.
        jabberBroadcast.onChatRead = {
            if (currentThreadId != null && currentThreadId == it.threadId)
                _chatReadEvent.value = it.threadId
        }
        jabberBroadcast.onMessageTyping = {
            if (currentThreadId == it.chatId) {
                _chatTypingEvent.value = it.isTyping
            }
        }
    }

    private fun sendMessageReceived(chatMessageEvent: ChatMessageEvent) {
        val messageId = chatMessageEvent.messageId
        val threadId = chatMessageEvent.threadId
        // An acknowledgement needs both ids, so an event that lacks either is skipped.
        if (messageId != null && threadId != null) {
            JabberClientV2.sendMessageRead(companionId, threadId, messageId)
        }
    }

    fun sendMessageTyping(isTyping: Boolean) {
        // Does nothing until the thread id is known.
        currentThreadId?.let { JabberClientV2.sendMessageTyping(companionId, it, isTyping) }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with registerReceiver in init, so callbacks stop once the view model is cleared.
        jabberBroadcast.unregisterReceiver(context)
    }

    fun loadChatConversation() {
        scope.launch {
            // Processing is emitted first, so observers see the loading state before the result
            // replaces it.
            conversationInfo.value = Source.Processing()
            // The first load sends no timestamp. A Success stores the thread id and seeds the
            // paging fields that loadMore depends on.
            conversationInfo.value = loadConversation(companionId, currentPage).also { source ->
                if (source is Source.Success) {
                    val data = source.data
                    currentThreadId = data?.threadId
                    serverTimestamp = data?.timestamp
                    pageSize = data?.pageSize
                    pageSizeLimit = data?.pageSizeLimit
                }
            }
        }
    }

    fun loadMore() {
        // A page shorter than the limit means the history has ended. With pageSize 13 and
        // pageSizeLimit 20, an EndPaginationException is emitted and no request is made.
        if (pageSize != pageSizeLimit) {
            _moreMessageInfo.value = Source.Error(EndPaginationException())
            return
        }
        scope.launch {
            // The page is advanced before the request, and the error branch steps it back.
            currentPage += 1
            loadConversation(companionId, currentPage, serverTimestamp).also {
                if (it is Source.Success) {
                    val data = it.data
                    // Messages are published only when the list is non-null, but the paging fields
                    // are updated either way.
                    data?.messageList?.apply {
                        _moreMessageInfo.value = Source.Success(this)
                    }
                    serverTimestamp = data?.timestamp
                    pageSize = data?.pageSize
                    pageSizeLimit = data?.pageSizeLimit
                } else if (it is Source.Error) {
                    // The page is asked for again on the next pull.
                    currentPage -= 1
                    _moreMessageInfo.value = it
                }
            }
        }
    }

    fun sendMessage(message: OutputTextMessage) {
        scope.launch {
            // The recipient is always overwritten with the companion before sending.
            message.toId = companionId
            sendTextMessageUseCase.invoke(message).also { source ->
                if (source is Source.Success) {
                    // The response gets the message's local date and the sent state before
                    // observers receive it.
                    source.data?.date = message.date
                    source.data?.state = MessageState.MESSAGE_SENT.state
                    currentThreadId = source.data?.threadId
                    _handledMessageInfo.value = source.data
                    // A successful text send is also broadcast as a ChatMessageEvent built from
                    // the outgoing message and the returned thread and message ids. Rich messages
                    // get no such broadcast.
                    MessagesEventBroadcast.sendChatBroadcast(
                        context,
                        ChatMessageEvent(
                            companionId,
                            myProfileId,
                            false,
                            null,
                            null,
                            message.type,
                            message.extra,
                            message.data,
                            source.data?.threadId,
                            source.data?.messageId,
                            false
                        )
                    )
                }
                // A failed message is reported as a failed upload is, keyed by its local date.
                if (source is Source.Error) errorUploadRichMessage.value = mapOf(message.date to source.exception)
            }
        }
    }

    fun sendRichMessage(message: OutputRichMessage, updateListener: ProgressRequestBody.UpdateListener) {
        scope.launch {
            message.toId = companionId
            // Progress 1 is reported before the upload starts, so the listener sees movement right
            // away.
            updateListener.progress(1)
            sendRichMessageUseCase.invoke(message, updateListener).also { source ->
                if (source is Source.Success) {
                    source.data?.date = message.date
                    source.data?.state = MessageState.MESSAGE_SENT.state
                    currentThreadId = source.data?.threadId
                    _handledMessageInfo.value = source.data
                }
                if (source is Source.Error) {
                    // The error is keyed by the message date so the observer can tell which
                    // pending rich message failed.
                    errorUploadRichMessage.value = mapOf(message.date to source.exception)
                }
            }
        }
    }

    fun unlockMessagesByTokens() {
        scope.launch {
            // The unlock request is made only when a thread id is known.
            conversationInfo.value = Source.Processing()
            currentThreadId?.let { threadId ->
                conversationInfo.value = unlockMessagesUseCase.invoke(threadId)
            }
        }
    }

    fun loadStickers() {
        scope.launch {
            // The sticker result, success or error, is stored as returned.
            _chatStickersInfo.value = loadChatStickersUseCase.invoke()
        }
    }

    /**
     * Marks the thread read on the server only when it is the current thread, so reads are never
     * sent for other chats.
     */
    private fun markReadMessage(threadId: Long) {
        currentThreadId?.let {
            if (threadId == it) {
                scope.launch {
                    markReadMessageUseCase.invoke(threadId)
                }
            }
        }
    }
}
