/*
 * Forwards profile-view events from a messages broadcast receiver to observers through LiveData.
 * The receiver is registered when the view model is created and unregistered in onCleared, so it
 * lives as long as the view model does.
 */
package com.ralrinor.ui.fragment.visitorsonline

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.notification.MessagesEventBroadcast

class VisitorsOverlayViewModel(
    val context: Application
) : BaseViewModel(context) {

    private val jabberBroadcast = MessagesEventBroadcast()

    private val viewProfileEventData = MutableLiveData<ViewProfileEvent>()
    val viewProfileEvent: LiveData<ViewProfileEvent>
        get() = viewProfileEventData.asLiveData()

    init {
        jabberBroadcast.registerReceiver(context)
        jabberBroadcast.onProfileView = ::handleViewProfileEvent
    }

    private fun handleViewProfileEvent(event: ViewProfileEvent) {
        // Assigning value replaces the previous event, so an observer that attaches later sees
        // only the latest one.
        viewProfileEventData.value = event
    }

    override fun onCleared() {
        super.onCleared()
        jabberBroadcast.unregisterReceiver(context)
    }
}
