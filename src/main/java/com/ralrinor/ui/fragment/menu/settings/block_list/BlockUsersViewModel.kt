/*
 * Backs the blocked-users screen with two streams: a paged list load and an unblock action, each
 * exposed as read-only LiveData of Source states. Each call launches a coroutine on scope, posts
 * Processing, awaits the use case, then posts the outcome. The paging cursor is currentPage plus
 * unixTimestamp, and both survive between calls. Each successful page supplies the timestamp sent
 * with the next request.
 */
package com.ralrinor.ui.fragment.menu.settings.block_list

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.BlockUser
import com.ralrinor.network.responses.LikesListResponse
import com.ralrinor.usecases.LoadBlockUsersUseCase
import com.ralrinor.usecases.UnblockUserUseCase
import kotlinx.coroutines.launch

class BlockUsersViewModel(
    application: Application,
    private val loadBlockUsersUseCase: LoadBlockUsersUseCase,
    private val unblockUserUseCase: UnblockUserUseCase
) : BaseViewModel(application) {

    /**
     * Starts at 0, so the first request asks for page 0.
     */
    private var currentPage = 0
    /**
     * Sent as 0 on the first request. Afterwards it holds the timestamp from the last successful
     * response.
     */
    private var unixTimestamp: Long = 0
    private val blockUsersData: MutableLiveData<Source<LikesListResponse>> = createSourceData<LikesListResponse>()
    private val isUserUnblockData: MutableLiveData<Source<Boolean>> = createSourceData<Boolean>()

    fun getBlockUsers(): LiveData<Source<LikesListResponse>> = blockUsersData.asLiveData()
    fun getIsUserUnblock(): LiveData<Source<Boolean>> = isUserUnblockData.asLiveData()

    fun loadBlockUsers() {
        scope.launch {
            blockUsersData.value = Source.Processing()
            val blockUsersResult = loadBlockUsersUseCase(currentPage, unixTimestamp)
            if (blockUsersResult is Source.Success) {
                // A success with null data resets the timestamp to 0 while the page still
                // advances. For example, page 0 returning timestamp T makes the next call request
                // (1, T).
                unixTimestamp = blockUsersResult.data?.unixTimestamp ?: 0L
                // Only a success advances, so the next call asks for the following page and a
                // failed page is asked for again.
                currentPage++
            }
            blockUsersData.value = blockUsersResult
        }
    }

    fun unblockUser(profileId: Long?) {
        scope.launch {
            isUserUnblockData.value = Source.Processing()
            // A null profileId sends nothing and posts Success(true); a failed request posts its
            // error.
            val result = if (profileId != null) unblockUserUseCase(profileId, BlockUser.Type.SPAM.type) else null
            // Any result that is not an Error, a Processing from the use case included, is
            // reported as Success(true).
            isUserUnblockData.value = if (result is Source.Error) result else Source.Success(true)
        }
    }
}
