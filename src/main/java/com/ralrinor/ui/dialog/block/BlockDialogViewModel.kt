/*
 * Runs a block request in the view model's scope and publishes its state as Source values through
 * isUserBlock, which the dialog observes.
 */
package com.ralrinor.ui.dialog.block

import android.app.Application
import androidx.lifecycle.LiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.usecases.BlockUserUseCase
import kotlinx.coroutines.launch

class BlockDialogViewModel(
    application: Application,
    val blockUserUseCase: BlockUserUseCase
) : BaseViewModel(application) {

    private val userBlockSource = createSourceData<Boolean>()
    val isUserBlock: LiveData<Source<Boolean>>
        get() = userBlockSource.asLiveData()

    fun blockUser(userId: Long?, type: String) {
        scope.launch {
            userBlockSource.value = Source.Processing()
            // A null userId skips the use case and makes status null. No branch then matches, so
            // Processing stays the last published value.
            when (val status = userId?.let { blockUserUseCase(it, type) }) {
                is Source.Success -> userBlockSource.value = Source.Success(true)
                is Source.Error -> userBlockSource.value = Source.Error(status.exception)
            }
        }
    }

}
