/*
 * Loads the chat list page by page through LoadChatsUseCase and publishes each step as a Source
 * state on one of two LiveData streams. The first page goes to chats and later pages go to
 * moreChats. loadChats resets paging to page 0 and timestamp 0. Every successful load stores the
 * timestamp from the response, and later pages send that timestamp back along with the page
 * number, so they depend on a prior success. Deleting a conversation runs in the background, and
 * nothing is published about it.
 */
package com.ralrinor.ui.fragment.connections.page.chats

import android.app.Application
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.network.responses.ChatsListResponse
import com.ralrinor.usecases.DeleteConversationUseCase
import com.ralrinor.usecases.LoadChatsUseCase
import kotlinx.coroutines.launch

class ChatsViewModel(
    val context: Application,
    private val loadChatsUseCase: LoadChatsUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase
) : BaseViewModel(context) {

    private var pageSize = 0
    /**
     * Zero means no timestamp is known yet; each successful load replaces it with the response's
     * value, or zero when the response has no data.
     */
    private var unixTimestamp = 0L
    private var currentPage = 0

    private val chatsData = createSourceData<ChatsListResponse>()

    private val moreChatsData = createSourceData<ChatsListResponse>()

    val chats get() = chatsData.asLiveData()

    val moreChats get() = moreChatsData.asLiveData()

    /**
     * Unlike loadMoreChats, this sets Processing inside the coroutine, so observers may briefly
     * see the previous state first.
     */
    fun loadChats() {
        unixTimestamp = 0
        currentPage = 0
        scope.launch {
            chatsData.value = Source.Processing()
            val result = loadChatsUseCase(currentPage, unixTimestamp)
            if (result is Source.Success) {
                chatsData.value = Source.Success(result.data)
                pageSize = result.data?.pageSize ?: 0
                unixTimestamp = result.data?.unixTimestamp ?: 0L
            } else if (result is Source.Error) {
                chatsData.value = Source.Error(result.exception)
            }
        }
    }

    fun loadMoreChats() {
        // The page advances before the request and goes back if it fails. Processing is set
        // synchronously, so observers see it before the coroutine runs.
        currentPage++
        moreChatsData.value = Source.Processing()
        scope.launch {
            val result = loadChatsUseCase(currentPage, unixTimestamp)
            if (result is Source.Success) {
                moreChatsData.value = Source.Success(result.data)
                pageSize = result.data?.pageSize ?: 0
                unixTimestamp = result.data?.unixTimestamp ?: 0L
            } else if (result is Source.Error) {
                // Undoes the earlier increment so a retry asks for the same page: if page 2 fails,
                // currentPage goes back to 1 and the next call requests 2 again.
                currentPage--
                moreChatsData.value = Source.Error(result.exception)
            }
        }
    }

    /**
     * A null id is ignored, and the use case's result is discarded either way.
     */
    fun deleteConversation(fromId: Long?) {
        if (fromId == null) return
        scope.launch {
            deleteConversationUseCase(fromId)
        }
    }
}
