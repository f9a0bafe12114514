/*
 * Holds the liker people list as a Source state exposed as LiveData and runs each use case in the
 * view model scope. Loading first publishes Processing and then the use case result. Like and skip
 * publish their result only when it is a Source.Error, and that error replaces the list state that
 * observers see. Sending text builds a message and ignores the result.
 */
package com.ralrinor.ui.fragment.liker

import android.app.Application
import androidx.lifecycle.LiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.LikerUser
import com.ralrinor.model.chats.OutputTextMessage
import com.ralrinor.usecases.LikerLikeProfileUseCase
import com.ralrinor.usecases.LikerLoadPeopleUseCase
import com.ralrinor.usecases.LikerSkipProfileUseCase
import com.ralrinor.usecases.SendTextMessageUseCase
import kotlinx.coroutines.launch
import java.util.Date

class LikerViewModel(
    application: Application,
    private val loadPeopleUseCase: LikerLoadPeopleUseCase,
    private val likerLikeProfileUseCase: LikerLikeProfileUseCase,
    private val likerSkipProfileUseCase: LikerSkipProfileUseCase,
    private val sendTextMessageUseCase: SendTextMessageUseCase,
) : BaseViewModel(application) {

    /**
     * A mutable Source holder; the public accessor exposes it only as read-only LiveData.
     */
    private val peoples = createSourceData<List<LikerUser>>()
    fun peoples(): LiveData<Source<List<LikerUser>>> = peoples.asLiveData()

    fun loadPeople() {
        // Set before the launch so observers see the loading state at once.
        peoples.value = Source.Processing()
        scope.launch {
            peoples.value = loadPeopleUseCase()
        }
    }

    fun likeProfile(profileId: Long?) {
        // A null id returns without launching any work.
        if (profileId == null) return
        scope.launch {
            likerLikeProfileUseCase(profileId).also {
                // Success is not published, but an error overwrites peoples, so an observer sees
                // an Error in place of the list.
                if (it is Source.Error) peoples.value = it
            }
        }
    }

    fun skipProfile(profileId: Long?) {
        if (profileId == null) return
        scope.launch {
            likerSkipProfileUseCase(profileId).also {
                if (it is Source.Error) peoples.value = it
            }
        }
    }

    fun sendText(text: String, profileId: Long?) {
        OutputTextMessage().apply {
            toId = profileId
            data = text
            // The timestamp is the moment sendText is called, not the moment the message is sent.
            date = Date()
        }.also { message ->
            scope.launch {
                // The result is discarded, so send failures reach no observer.
                sendTextMessageUseCase(message)
            }
        }
    }
}
