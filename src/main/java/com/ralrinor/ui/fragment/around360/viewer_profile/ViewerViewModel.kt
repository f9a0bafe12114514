/*
 * Loads a viewed user's profile and extra info, and sends likes. Each result is exposed as a
 * read-only LiveData of Source states. A successful profile load caches the profile in
 * currentProfile and starts an info load for the same id, which caches its data in userInfo. Like
 * results go to message. All requests run in coroutines launched on scope.
 */
package com.ralrinor.ui.fragment.around360.viewer_profile

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.Profile
import com.ralrinor.model.like.Like
import com.ralrinor.model.like.LikeType
import com.ralrinor.network.responses.ProfileInfoResponse
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.usecases.GetUserInfoUseCase
import com.ralrinor.usecases.LikeUserUseCase
import com.ralrinor.usecases.LoadUserProfileUseCase
import com.google.gson.JsonElement

import kotlinx.coroutines.launch

class ViewerViewModel(
    application: Application,
    private val likeUserUseCase: LikeUserUseCase,
    private val loadUserProfileUseCase: LoadUserProfileUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val authStorage: IAuthStorage
) : BaseViewModel(application) {

    private val _profile = createSourceData<Profile>()
    val profile: LiveData<Source<Profile>> = _profile.asLiveData()

    private val _info = createSourceData<ProfileInfoResponse>()
    val info: LiveData<Source<ProfileInfoResponse>> = _info.asLiveData()

    private val _message = createSourceData<JsonElement>()
    val message: LiveData<Source<JsonElement>> = _message.asLiveData()

    var currentProfile: Profile? = null
    var userInfo: ProfileInfoResponse? = null

    /**
     * Asks the auth storage on every call; nothing is cached here.
     */
    fun isAllowedLike() = authStorage.isAllowedLike()

    /**
     * Posts Processing first, then the use case's result. On Success the profile is cached and the
     * info load starts before the profile result is posted, so info observers see Processing
     * before profile observers see Success.
     */
    fun loadUserProfile(profileId: Long?) {
        _profile.value = Source.Processing()
        scope.launch {
            loadUserProfileUseCase(profileId).apply {
                if (this is Source.Success) {
                    currentProfile = data
                    loadUserInfo(profileId)
                }
                _profile.value = this
            }
        }
    }

    /**
     * A null target id sends nothing and posts no state. A null resourceId is passed on as is.
     * Unlike the loads, no Processing state is posted before the request.
     */
    fun like(targetProfileId: Long?, resourceId: Long?, type: LikeType) {
        if (targetProfileId == null) return

        val likeData = Like(targetProfileId, type.type, resourceId)
        scope.launch {
            _message.value = likeUserUseCase(likeData)
        }
    }

    /**
     * Can also be called on its own. If the result is not Success, userInfo keeps its previous
     * value, while info still receives the Error.
     */
    fun loadUserInfo(profileId: Long?) {
        _info.value = Source.Processing()
        scope.launch {
            getUserInfoUseCase(profileId).apply {
                if (this is Source.Success) {
                    userInfo = data
                }
                _info.value = this
            }
        }
    }
}
