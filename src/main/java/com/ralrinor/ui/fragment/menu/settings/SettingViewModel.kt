/*
 * Backs the settings screen with three observable Source streams, for logout, purchase balance and
 * profile deactivation, each exposed read-only through asLiveData. Each action launches a use case
 * in the model's scope and writes its outcome to the matching stream. Logout and deactivation also
 * delete the locally stored profile image.
 */
package com.ralrinor.ui.fragment.menu.settings

import android.app.Application
import androidx.lifecycle.LiveData
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.purchase.PurchasesBalance
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.usecases.DeactivateProfileUseCase
import com.ralrinor.usecases.GetPurchasesBalanceUseCase
import com.ralrinor.usecases.LogoutUseCase
import com.ralrinor.utils.ImageUtils
import com.google.gson.JsonElement
import kotlinx.coroutines.launch

class SettingViewModel(
    context: Application,
    private val logoutUseCase: LogoutUseCase,
    private val authStorage: IAuthStorage,
    private val getBalanceUseCase: GetPurchasesBalanceUseCase,
    private val deactivateProfileUseCase: DeactivateProfileUseCase,

    ) : BaseViewModel(context) {

    private val isLogout = createSourceData<Boolean>()
    fun isLogout(): LiveData<Source<Boolean>> = isLogout.asLiveData()

    private val purchasesBalanceInfo = createSourceData<PurchasesBalance>()
    fun getPurchasesBalanceInfo(): LiveData<Source<PurchasesBalance>> =
        purchasesBalanceInfo.asLiveData()

    private val deactivateProfileInfo = createSourceData<JsonElement>()
    fun getDeactivateProfileInfo(): LiveData<Source<JsonElement>> =
        deactivateProfileInfo.asLiveData()

    fun logout() {
        // Set before launching so observers see the processing state immediately, even before the
        // coroutine starts.
        isLogout.value = Source.Processing()
        scope.launch {
            // Only Success and Error change the stream; any other Source state the use case
            // returns is ignored.
            when (val source = logoutUseCase()) {
                is Source.Success -> {
                    // The stored profile image is deleted before Success is published, so
                    // observers reacting to logout find it already gone.
                    ImageUtils.removeProfileImage(getApplication())
                    isLogout.value = Source.Success(true)
                }
                is Source.Error -> {
                    isLogout.value = source
                }
                else -> {}
            }
        }
    }

    fun getProfileId() =
        authStorage.getUserProfileId()

    fun deactivateProfile() {
        scope.launch {
            deactivateProfileInfo.value = Source.Processing()
            deactivateProfileInfo.value = deactivateProfileUseCase.invoke()
            // Runs after the result is published, whether the deactivation returned success or an
            // error.
            ImageUtils.removeProfileImage(getApplication())
        }
    }

    fun loadBalance() {
        scope.launch {
            // No Processing state is emitted here; observers receive only the final Source from
            // the use case.
            purchasesBalanceInfo.value = getBalanceUseCase()
        }
    }
}
