/*
 * Fetches like lists page by page through LoadLikesUseCase and publishes each result as a Source
 * on users. loadLikes starts a list over for a new type and direction. loadMore continues that
 * list with the remembered type, direction, page and timestamp.
 */
package com.ralrinor.ui.fragment.connections.page.likes

import android.app.Application
import androidx.lifecycle.LiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.like.LikeType
import com.ralrinor.network.responses.LikesListResponse
import com.ralrinor.usecases.LoadLikesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LikesViewModel(
    application: Application,
    private val loadLikesUseCase: LoadLikesUseCase
) :
    BaseViewModel(application) {

    private val likeUsers = createSourceData<LikesListResponse>()
    val users: LiveData<Source<LikesListResponse>> get() = likeUsers.asLiveData()

    private var currentPage = 1
    private var lastDirection = LikeType.PROFILE.type
    private var lastLikeType = LikeType.PROFILE.type
    /**
     * Holds the timestamp from the latest successful first-page response and is sent with every
     * later request. loadLikes does not reset it, so a filter change reuses it.
     */
    private var unixTimestamp = 0L

    private var lastJob: Job? = null

    fun loadLikes(likeType: String, direction: String) {
        lastLikeType = likeType
        lastDirection = direction
        currentPage = 1
        likeUsers.value = Source.Processing()
        // Cancelling the previous job stops an earlier request from publishing after the new one.
        lastJob?.cancel()
        lastJob = null
        lastJob = scope.launch {
            // The first page is requested as 0 while currentPage is 1, so the first loadMore asks
            // for page 1.
            loadLikesUseCase(direction, likeType, 0, unixTimestamp).let {
                if (it is Source.Success) unixTimestamp = it.data?.unixTimestamp ?: 0
                likeUsers.value = it
            }
        }
    }

    fun loadMore() {
        // Kept as the last job, so a filter chosen meanwhile cancels it.
        lastJob = scope.launch {
            likeUsers.value = loadLikesUseCase(lastDirection, lastLikeType, currentPage, unixTimestamp)
            // The page advances after a successful response is published, so a failed page is
            // asked for again.
            if (likeUsers.value is Source.Success) currentPage++
        }
    }
}
