/*
 * Loads pages of visitors and relays profile-view events, both through LiveData. loadViews posts a
 * processing state, runs the use case in the view model's scope and posts its result, moving a
 * page and timestamp cursor forward on success. A broadcast receiver is registered on construction
 * and unregistered in onCleared, and its profile-view callback pushes each event into
 * viewProfileEvent.
 */
package com.ralrinor.ui.fragment.connections.page.visitors

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.network.responses.VisitorsResponse
import com.ralrinor.notification.MessagesEventBroadcast
import com.ralrinor.usecases.LoadViewsUseCase
import kotlinx.coroutines.launch

class VisitorsViewModel(
    val context: Application,
    private val loadViewsUseCase: LoadViewsUseCase
) : BaseViewModel(context) {

    private val jabberBroadcast = MessagesEventBroadcast()

    /**
     * Paging cursor sent with every request; it changes only on a success or on a first-page
     * reset.
     */
    private var currentPage = 0
    private var unixTimestamp = 0L

    private val viewProfileEventData = MutableLiveData<ViewProfileEvent>()
    val viewProfileEvent: LiveData<ViewProfileEvent>
        get() = viewProfileEventData.asLiveData()

    private val visitorsData = MutableLiveData<Source<VisitorsResponse>>()
    val visitors: LiveData<Source<VisitorsResponse>>
        get() = visitorsData.asLiveData()

    init {
        jabberBroadcast.apply {
            registerReceiver(context)
            onProfileView = ::handleViewProfileEvent
        }
    }

    fun loadViews(isFirstPage: Boolean = false) {
        // The first page starts paging over, as for a list that holds nothing yet.
        if (isFirstPage) {
            currentPage = 0
            unixTimestamp = 0L
        }
        // Set before the coroutine starts, so observers see the loading state at once.
        visitorsData.value = Source.Processing()
        scope.launch {
            val response = loadViewsUseCase.invoke(currentPage, unixTimestamp)
            visitorsData.value = response

            if (response is Source.Success) {
                // A success with null data resets the timestamp to 0, as on a first page. For
                // example, after page 0 returns timestamp T, the next call asks for page 1 with T.
                unixTimestamp = response.data?.unixTimestamp ?: 0L
                // Advances only on a success, so a retry after a failure asks for the same page.
                currentPage++
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the receiver registration in init.
        jabberBroadcast.unregisterReceiver(context)
    }

    private fun handleViewProfileEvent(viewProfileEvent: ViewProfileEvent) {
        viewProfileEventData.value = viewProfileEvent
    }
}
