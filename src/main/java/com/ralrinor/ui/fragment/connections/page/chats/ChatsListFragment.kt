package com.ralrinor.ui.fragment.connections.page.chats

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.PaginationRVAdapter
import com.ralrinor.databinding.FragmentChatsListBinding
import com.ralrinor.extension.scrollToTop
import com.ralrinor.model.chats.Chat
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.events.ChatMessageEvent
import com.ralrinor.network.responses.ChatsListResponse
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.customview.ContextMenuBuilder
import com.ralrinor.ui.fragment.connections.page.chats.conversation.BaseConversationFragment
import com.ralrinor.ui.fragment.connections.page.chats.holders.ChatHolder
import com.ralrinor.utils.PaginationScrollListener
import com.ralrinor.utils.search.SearchListener
import com.ralrinor.utils.search.SearchUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class ChatsListFragment : BaseBindingFragment<FragmentChatsListBinding>(),
    SearchListener {

    val adapterChats = PaginationRVAdapter<Chat>(ChatHolder::class.java)
    private val searchUtils = SearchUtils(adapterChats)

    internal val viewModel by viewModel<ChatsViewModel>()

    var isLoadingChats = true
    var isLastPage = false
    var firstVisibleItemPosition = 0

    private var isShowTvEmptyChats = false

    var lastOpenChatProfileId: Long? = null

    var incrementChatBadge: ((unreadIncrement: Int) -> Unit)? = null

    override fun initBinding(inflater: LayoutInflater): FragmentChatsListBinding =
        FragmentChatsListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.chats.observe(this, Observer { handleChats(it) })
        viewModel.moreChats.observe(this, Observer { handleMoreChats(it) })

        viewModel.loadChats()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvChats.adapter = adapterChats
        binding.rvChats.addOnScrollListener(object : PaginationScrollListener(
            binding.rvChats.layoutManager as LinearLayoutManager
        ) {
            override fun loadMoreItems() {
                viewModel.loadMoreChats()
                isLoadingChats = true
            }

            override fun firstVisibleItemPosition(position: Int) {
                firstVisibleItemPosition = position
            }

            override fun isLastPage(): Boolean
                = this@ChatsListFragment.isLastPage
            override fun isLoading(): Boolean
                = isLoadingChats
        })

        adapterChats.isEnableLongClickItem = true
        adapterChats.setOnLongClickListener { v, data, position ->
            ContextMenuBuilder(
                v.findViewById(R.id.imChat)
            )
                .addMenuItem("${getString(R.string.delete)} ${data.chatCompanion?.name}") {
                    viewModel.deleteConversation(data.threadId)
                    adapterChats.removeAt(position)
                }.create().show()
        }

        adapterChats.setOnItemSelectedListener(object : ItemSelectedListener<Chat> {
            override fun onItemSelected(data: Chat, v: View) {
                incrementChatBadge?.invoke(-(data.unreadCount ?: 0))
                data.unreadCount = 0

                lastOpenChatProfileId = data.chatCompanion?.profileId
                ChatActivity.show(this@ChatsListFragment, data.chatCompanion)

                var resultPosition = -1
                for ((index, item) in adapterChats.data.withIndex()) {
                    if (item.chatCompanion?.profileId == data.chatCompanion?.profileId) {
                        resultPosition = index
                        break
                    }
                }

                adapterChats.updateItem(resultPosition)
            }
        })


        binding.tvEmptyChats.isVisible = isShowTvEmptyChats
    }

    override fun onResume() {
        super.onResume()
        lastOpenChatProfileId = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data?.getBooleanExtra("IS_SUBSCRIBE", false) == true) {
            viewModel.loadChats()
        }
        if (resultCode == BaseConversationFragment.BLOCK_CODE) {
            removeChat(data)
        }
    }

    override fun search(text: String) {
        searchUtils.search(
            text = text,
            filter = {
                it.chatCompanion?.name?.toLowerCase(Locale.getDefault())?.indexOf(text) != -1
            }, sort = {
                it.chatCompanion?.name?.toLowerCase(Locale.getDefault())?.indexOf(text)
            }
        )
    }

    fun updateLastMessages(chatMessageEvents: List<ChatMessageEvent>) {
        chatMessageEvents.forEach { chatMessageEvent ->
            val isUnreadIncrement = lastOpenChatProfileId != chatMessageEvent.fromId &&
                    chatMessageEvent.isUnreadIncrement == true
            updateLastMessage(chatMessageEvent, isUnreadIncrement)
        }
    }

    private fun updateLastMessage(
        lastMessageEvent: ChatMessageEvent,
        isUnreadIncrement: Boolean
    ) {
        var resultPosition = -1
        for ((index, item) in adapterChats.data.withIndex()) {
            if (item.threadId == lastMessageEvent.threadId) {
                resultPosition = index
                break
            }
        }

        if (resultPosition == -1) {
            addChat(lastMessageEvent)
            return
        }


        val chat = adapterChats.data[resultPosition]
        val message = lastMessageEvent.toChatMessage()
        message.date = chat.lastMessage?.date
        chat.lastMessage = message
        if (isUnreadIncrement) {
            chat.unreadCount = chat.unreadCount?.plus(1)
        } else {
            chat.unreadCount = 0
        }
        adapterChats.updateItem(resultPosition)

        // move to top
        if (lastMessageEvent.fromId == null) {
            adapterChats.moveItemToTop(resultPosition)
            if (firstVisibleItemPosition == 0) {
                binding.rvChats.scrollToPosition(0)
            }
        }
    }

    private fun removeChat(data: Intent?) {
        val chatCompanion = data?.getParcelableExtra<ChatCompanion>(BaseConversationFragment.COMPANION_ARGS)
        var resultPosition = -1
        for ((index, item) in adapterChats.data.withIndex()) {
            if (item.chatCompanion?.profileId == chatCompanion?.profileId) {
                resultPosition = index
                break
            }
        }
        adapterChats.removeAt(resultPosition)
    }

    private fun addChat(chatMessageEvent: ChatMessageEvent) {
        adapterChats.addDataToTop(Chat().apply {
            threadId = chatMessageEvent.threadId
            chatCompanion = chatMessageEvent.getChatCompanion()
            unreadCount = 1
            lastMessage = chatMessageEvent.toChatMessage()
        })
        binding.rvChats.scrollToTop()
    }

    private fun handleChats(source: Source<ChatsListResponse>) {
        when (source) {
            is Source.Processing -> showLoading(true)
            is Source.Success -> {
                showLoading(false)
                source.data?.let { data ->
                    isLoadingChats = false
                    adapterChats.addWithClear(data.list)
                    searchUtils.clearCache()
                    searchUtils.addToCache(data.list)
                    isLastPage = data.isLastPage

                    binding.tvEmptyChats.isVisible = data.pageSize == 0
                    isShowTvEmptyChats = data.pageSize == 0

                }
            }
            is Source.Error -> {
                showLoading(false)
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun handleMoreChats(source: Source<ChatsListResponse>) {
        when (source) {
            is Source.Processing -> {
                adapterChats.showLoading()
            }
            is Source.Success -> {
                source.data?.let { data ->
                    adapterChats.hideLoading()
                    isLoadingChats = false
                    adapterChats.addAll(data.list)
                    searchUtils.addToCache(data.list)
                    isLastPage = data.isLastPage
                }
            }
            is Source.Error -> {
                adapterChats.hideLoading()
                isLoadingChats = false
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.dataLoadingIndicator.root.isVisible = isLoading
    }
}
