/*
 * Holds a mixed list of chat messages and date dividers for a RecyclerView and picks one of five
 * holder kinds for each item. A first batch is appended with addMessages, older pages are
 * prepended with addMoreMessages, and single live messages are appended with addMessage.
 * initDateMarkers adds the dividers to each batch before it joins the list. When a prepended batch
 * ends on the same day as the current leading divider, that divider is dropped so the day is not
 * shown twice. Status updates change the ChatMessage objects in place and then notify the view.
 * Holder layouts come from each holder class's ItemLayoutId annotation.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatDate
import com.ralrinor.model.chats.ChatItem
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.model.chats.ChatMessageType
import com.ralrinor.model.chats.HandledMessageData
import com.ralrinor.model.chats.MessageState
import com.ralrinor.ui.fragment.connections.page.chats.holders.BaseChatRVHolder
import com.ralrinor.ui.fragment.connections.page.chats.holders.InputMessageHolder
import com.ralrinor.ui.fragment.connections.page.chats.holders.InputMessageImageHolder
import com.ralrinor.ui.fragment.connections.page.chats.holders.MessagesDivideHolder
import com.ralrinor.ui.fragment.connections.page.chats.holders.OutputMessageHolder
import com.ralrinor.ui.fragment.connections.page.chats.holders.OutputMessageImageHolder
import com.ralrinor.utils.CalendarUtils

class ChatConversationAdapter(val chatCompanion: ChatCompanion) :
    RecyclerView.Adapter<BaseChatRVHolder<*, *>>() {

    /**
     * Exposes the same list that backs the adapter, so it reflects every later change.
     */
    val data: List<ChatItem>
        get() = mList

    /**
     * These view-type codes are returned by getItemViewType and mapped back to holders in
     * onCreateViewHolder.
     */
    private val inputTextMessageHolderType = 0
    private val inputImageMessageHolderType = 1
    private val outputTextMessageHolderType = 2
    private val outputImageMessageHolderType = 3
    private val dateDividerHolderType = 4

    /**
     * Only image holders receive this listener, and only when they are created, so setting it
     * after holders exist does not reach them.
     */
    private var selectedListener: ChatItemSelectedListener<ChatMessage>? = null

    fun setOnItemSelectedListener(selectedListener: ChatItemSelectedListener<ChatMessage>) {
        this.selectedListener = selectedListener
    }

    private var mList: MutableList<ChatItem> = ArrayList()

    /**
     * No date check is made here, so a message that starts a new day gets no divider.
     */
    fun addMessage(msg: ChatMessage) {
        mList.add(msg)
        notifyItemInserted(mList.size - 1)
    }

    fun addMessages(data: List<ChatMessage>) {
        // Markers are computed only within data, so the batch always opens with its own divider
        // when its first message has a date.
        mList.addAll(initDateMarkers(data))
        notifyDataSetChanged()
    }

    /**
     * The code expects data to be in oldest-first order and older than mList. For example, if
     * mList starts with a 5 March divider and data ends on 5 March, the old divider is removed and
     * the day's divider comes from the new batch.
     */
    fun addMoreMessages(data: List<ChatMessage>) {
        if (mList.isNotEmpty() && data.isNotEmpty()) {
            val firstItemInList = mList.first()
            val firstDateInList = data.last().date
            if (firstItemInList is ChatDate && firstDateInList != null) {
                val firstDividerDateInList = firstItemInList.date
                if (CalendarUtils.isDateContainSameDay(
                        firstDividerDateInList, firstDateInList
                    )
                ) mList.removeAt(0)
            }
        }
        mList.addAll(0, initDateMarkers(data))
        notifyDataSetChanged()
    }

    fun clearMessages() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * The position counts dividers, and removing a message leaves any divider that preceded it.
     */
    fun removeMessage(position: Int) {
        mList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Returns null when the list is empty or ends with a divider.
     */
    fun getLastMessage(): ChatMessage? {
        return if (mList.isEmpty()) null else {
            val item = mList.last()
            if (item is ChatMessage) item else null
        }
    }

    /**
     * Messages whose fromId equals chatCompanion.profileId get the input types, and all others get
     * the output types. IMAGE and GIFT messages use the image variants, and any non-message item
     * gets the divider type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mList[position]
        return when (item is ChatMessage) {
            true -> {
                if (chatCompanion.profileId == item.fromId) {
                    if (item.type == ChatMessageType.IMAGE.type || item.type == ChatMessageType.GIFT.type) {
                        inputImageMessageHolderType
                    } else inputTextMessageHolderType
                } else if (chatCompanion.profileId != item.fromId || item.fromId == null) {
                    if (item.type == ChatMessageType.IMAGE.type || item.type == ChatMessageType.GIFT.type) {
                        outputImageMessageHolderType
                    } else outputTextMessageHolderType
                } else {
                    dateDividerHolderType
                }
            }
            else -> dateDividerHolderType
        }
    }

    // Puts a date divider before the first message and before each message that starts a new day
    private fun initDateMarkers(data: List<ChatMessage>): List<ChatItem> {
        val modifiedData = mutableListOf<ChatItem>()
        // For example, messages at Mon 10:00, Mon 12:00 and Tue 09:00 become [Mon divider, msg,
        // msg, Tue divider, msg]. A message with a null date gets no divider, and neither does the
        // message after it, because that comparison needs both dates.
        for ((i, item) in data.withIndex()) {
            when (i) {
                0 -> {
                    data[0].date?.let {
                        modifiedData.add(
                            ChatDate(
                                date = it
                            )
                        )
                    }
                }
                else -> {
                    val prevMessageDate = data[i - 1].date
                    val currentMessageDate = data[i].date
                    if (prevMessageDate != null && currentMessageDate != null && !CalendarUtils.isDateContainSameDay(
                            currentMessageDate,
                            prevMessageDate
                        )
                    ) {
                        modifiedData.add(
                            ChatDate(
                                date = currentMessageDate
                            )
                        )
                    }
                }
            }
            modifiedData.add(item)
        }
        return modifiedData
    }

    fun showAllMessageAsRead() {
        // Every message is marked read in place, whichever side sent it.
        for (item in mList.filterIsInstance<ChatMessage>()) {
            item.status = MessageState.MESSAGE_READ.state
        }
        notifyDataSetChanged()
    }

    fun updateMessageStatus(handledMessageData: HandledMessageData) {
        //update only if message not read already
        val message = mList.firstOrNull {
            if (it is ChatMessage) {
                when (handledMessageData.state) {
                    // Read and received events are matched by messageId, while any other state is
                    // matched by exact millisecond timestamp.
                    MessageState.MESSAGE_READ.state, MessageState.MESSAGE_RECEIVED.state -> it.messageId == handledMessageData.messageId
                    else -> it.date?.time == handledMessageData.date?.time
                }
            } else false
        }
        val index = when (message) {
            null -> -1
            else -> mList.indexOf(message)
        }
        val isRead =
            (message as? ChatMessage)?.status == MessageState.MESSAGE_READ.state
        // When no message matches, isRead is false and execution continues.
        if (isRead) return
        handledMessageData.data?.let {
            if (message is ChatMessage) {
                message.data = it
            }
        }
        (message as? ChatMessage)?.status = handledMessageData.state
        (message as? ChatMessage)?.messageId = handledMessageData.messageId
        // A non-null payload lets RecyclerView's default animator rebind the existing holder
        // instead of cross-fading to a new one.
        notifyItemChanged(index, Unit)
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatRVHolder<*, *> {
        return when (viewType) {
            // Input holders are constructed directly with chatCompanion, while output and divider
            // holders go through createHolder's reflective View-only constructor.
            inputTextMessageHolderType -> InputMessageHolder(createView(InputMessageHolder::class.java, parent), chatCompanion)
            inputImageMessageHolderType -> {
                val inputMessageImageHolder =
                    InputMessageImageHolder(createView(InputMessageImageHolder::class.java, parent), chatCompanion)
                inputMessageImageHolder.chatItemSelectedListener = selectedListener
                inputMessageImageHolder
            }
            outputTextMessageHolderType -> createHolder(OutputMessageHolder::class.java, parent)
            outputImageMessageHolderType -> {
                val outputMessageImageHolder = createHolder(OutputMessageImageHolder::class.java, parent)
                outputMessageImageHolder.chatItemSelectedListener = selectedListener
                outputMessageImageHolder
            }
            else -> createHolder(MessagesDivideHolder::class.java, parent)
        }
    }

    override fun onBindViewHolder(holder: BaseChatRVHolder<*, *>, position: Int) {
        // The unchecked casts rely on getItemViewType giving message holders to ChatMessage items
        // and the divider holder to every other item; an item that is neither kind is left
        // unbound.
        val item = mList[position]
        if (item is ChatMessage) {
            val chatRvHolder = holder as BaseChatRVHolder<ChatMessage, ViewBinding>
            chatRvHolder.dataItem = item
            chatRvHolder.bindData(item)
        } else if (item is ChatDate) {
            val chatDivideHolder = holder as MessagesDivideHolder
            chatDivideHolder.dataItem = item.date
            chatDivideHolder.bindData(item.date)
        }
    }

    private fun createView(holderClass: Class<*>, parent: ViewGroup): View {
        // Throws when the holder class lacks the annotation, and the view is inflated without
        // attaching so that RecyclerView can attach it itself.
        val layoutIdAnnotation = holderClass.getAnnotation(ItemLayoutId::class.java)
            ?: throw RuntimeException("Can not find ItemLayoutId annotation in class " + holderClass.simpleName)
        return LayoutInflater.from(parent.context).inflate(layoutIdAnnotation.id, parent, false)
    }

    // Instantiates the holder through its (View) constructor
    private fun createHolder(
        holderClass: Class<*>,
        parent: ViewGroup
    ): BaseChatRVHolder<ChatMessage, ViewBinding> {
        val view = createView(holderClass, parent)
        // Reflection throws when the class has no public constructor that takes only a View.
        return holderClass.getConstructor(View::class.java).newInstance(view) as BaseChatRVHolder<ChatMessage, ViewBinding>
    }
}
