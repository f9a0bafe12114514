/*
 * A view model for an account screen that runs profile, category, questionnaire and photo use
 * cases in the base class scope and publishes each result, Success or Error, into one of several
 * source-data holders exposed as LiveData. Most calls first publish Processing, then the result.
 * Successful results also refresh the cached currentProfile and currentCategories, which later
 * calls read and patch. Profile edits share the profile stream, and photo changes share
 * updatedProfilePhotos. Upload progress goes to a callback registered through
 * setUploadPhotoProgress.
 */
package com.ralrinor.ui.fragment.menu.account

import android.app.Application
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source.Error
import com.ralrinor.core.network.Source.Processing
import com.ralrinor.core.network.Source.Success
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.Profile
import com.ralrinor.model.ProfilePhoto.PhotoType
import com.ralrinor.model.category.Category
import com.ralrinor.model.ui.FirstQuestionnaireData
import com.ralrinor.model.ui.SecondQuestionnaireData
import com.ralrinor.network.ProgressRequestBody
import com.ralrinor.network.requests.UpdateProfileRequest
import com.ralrinor.network.responses.CategoriesResponse
import com.ralrinor.network.responses.EnumTemplatesResponse
import com.ralrinor.network.responses.PhotosResponse
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.usecases.AddProfilePhotoUseCase
import com.ralrinor.usecases.DeleteProfilePhotoUseCase
import com.ralrinor.usecases.FirstQuestionnaireDataUseCase
import com.ralrinor.usecases.GetCategoriesUseCase
import com.ralrinor.usecases.GetCategoryUseCase
import com.ralrinor.usecases.GetOccupationUseCase
import com.ralrinor.usecases.LoadUserProfileUseCase
import com.ralrinor.usecases.SecondQuestionnaireDataUseCase
import com.ralrinor.usecases.SendAboutMyUseCase
import com.ralrinor.usecases.SetPrimaryPhotoUseCase
import com.ralrinor.usecases.UpdateCategoryUseCase
import com.ralrinor.usecases.UpdateProfileUseCase
import com.ralrinor.utils.ImageUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountViewModel(
    private val context: Application,
    private val loadUserProfileUseCase: LoadUserProfileUseCase,
    private val addProfilePhotoUseCase: AddProfilePhotoUseCase,
    private val firstQuestionnaireDataUseCase: FirstQuestionnaireDataUseCase,
    private val secondQuestionnaireDataUseCase: SecondQuestionnaireDataUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val setPrimaryPhotoUseCase: SetPrimaryPhotoUseCase,
    private val deleteProfilePhotoUseCase: DeleteProfilePhotoUseCase,
    private val sendAboutMyUseCase: SendAboutMyUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getCategoryUseCase: GetCategoryUseCase,
    private val updateCategoryUseCase: UpdateCategoryUseCase,
    private val authStorage: IAuthStorage,
    private val getOccupationUseCase: GetOccupationUseCase
) : BaseViewModel(context) {

    /**
     * Null until a profile response succeeds; replaced by each successful profile response, while
     * the photo calls overwrite only its photo list.
     */
    var currentProfile: Profile? = null
    /**
     * Set only by loadData; updateCategories changes an entry of this list in place rather than
     * replacing it.
     */
    var currentCategories: List<Category>? = null

    /**
     * Shared by loadData, updateProfileInfo, updateAboutMe and updateCategory, so observers cannot
     * tell which call produced a given state.
     */
    private val profile = createSourceData<Profile>()
    private val categories = createSourceData<CategoriesResponse>()
    private val category = createSourceData<Category>()
    private val firstQuestionnaireDataInfo = createSourceData<FirstQuestionnaireData>()
    private val occupationDataInfo = createSourceData<EnumTemplatesResponse>()
    private val secondQuestionnaireDataInfo = createSourceData<SecondQuestionnaireData>()
    private val updatedProfilePhotos = createSourceData<PhotosResponse>()

    /**
     * Collects pending edits made from outside; it is replaced by an empty request only after a
     * successful update, so a failed update keeps the edits for a retry.
     */
    var updateProfileRequest = UpdateProfileRequest()
    private var uploadPhotoProgressCallback: ((Int) -> Unit)? = null

    fun getProfile() = profile.asLiveData()

    fun categories() = categories.asLiveData()

    fun category() = category.asLiveData()

    fun firstQuestionnaireDataInfo() = firstQuestionnaireDataInfo.asLiveData()

    fun occupationDataInfo() = occupationDataInfo.asLiveData()

    fun secondQuestionnaireDataInfo() = secondQuestionnaireDataInfo.asLiveData()

    fun updatedProfilePhotos() = updatedProfilePhotos.asLiveData()

    /**
     * Keeps the latest category load so that a newer loadCategory cancels it; otherwise a slower,
     * older response could overwrite a newer one.
     */
    private var categoryJob: Job? = null

    fun getPhoneNumber(): String? {
        return authStorage.getPhoneNumber()
    }

    /**
     * When isUpdate is false the method returns before publishing Processing, so observers see no
     * state change at all.
     */
    fun updateProfileInfo() {
        if (!updateProfileRequest.isUpdate) {
            return
        }
        profile.value = Processing()
        scope.launch {
            val response = updateProfileUseCase(updateProfileRequest)
            if (response is Success) {
                currentProfile = response.data
                updateProfileRequest = UpdateProfileRequest()
            }
            profile.value = response
        }
    }

    fun updateAboutMe(aboutMy: String?) {
        // A null text does nothing, not even a Processing state.
        aboutMy ?: return
        profile.value = Processing()
        scope.launch {
            val response = sendAboutMyUseCase(aboutMy)
            if (response is Success) {
                currentProfile = response.data
            }
            profile.value = response
        }
    }

    fun updateCategory(category: Category?) {
        category ?: return
        profile.value = Processing()
        scope.launch {
            val response = updateCategoryUseCase(category)
            if (response is Success) {
                updateCategories(response.data)
            }
            // An empty Success ends the Processing state set above (the category itself goes to
            // categories); a failure is published as it is.
            profile.value = if (response is Error) response else Success()
        }
    }

    /**
     * Example: a response category with key K and categoryCompleted true sets true on the cached
     * entry with key K. If no entry matches, or the list is null, nothing changes, yet the list is
     * still republished with an empty message string.
     */
    private fun updateCategories(category: Category?) {
        with(currentCategories?.firstOrNull { it.categoryKey == category?.categoryKey }) {
            this?.categoryCompleted = category?.categoryCompleted
        }
        categories.value = Success(CategoriesResponse("", currentCategories))
    }

    /**
     * Categories are loaded first, then the profile, in one coroutine; the single Processing on
     * profile covers both, and a failed categories load does not stop the profile load.
     */
    fun loadData() {
        profile.value = Processing()
        scope.launch {
            val categoriesResponse = getCategoriesUseCase()
            if (categoriesResponse is Success) {
                this@AccountViewModel.currentCategories = categoriesResponse.data?.categories
            }
            categories.value = categoriesResponse

            val response = loadUserProfileUseCase(null)
            if (response is Success) {
                currentProfile = response.data
                // The main photo thumbnail is saved locally only when the profile has one.
                currentProfile?.profileMainPhoto?.thumb?.let {
                    ImageUtils.saveLocalProfileImage(it, context)
                }
            }
            profile.value = response
        }
    }

    fun loadCategory(categoryKey: String?) {
        categoryKey ?: return
        // Cancelling before publishing Processing keeps the earlier job from writing its result
        // after the new request starts.
        categoryJob?.cancel()
        category.value = Processing()
        categoryJob = scope.launch {
            category.value = getCategoryUseCase(categoryKey)
        }
    }

    /**
     * The three loads run one after another with no Processing state; each result is published as
     * soon as its call returns.
     */
    fun loadQuestionnaires() {
        scope.launch {
            firstQuestionnaireDataInfo.value = firstQuestionnaireDataUseCase()
            secondQuestionnaireDataInfo.value = secondQuestionnaireDataUseCase()
            occupationDataInfo.value = getOccupationUseCase()
        }
    }

    fun setUploadPhotoProgress(updateCallback: ((Int) -> Unit)) {
        uploadPhotoProgressCallback = updateCallback
    }

    fun removeUploadPhotoProgress() {
        uploadPhotoProgressCallback = null
    }

    /**
     * Unlike setPrimaryPhoto and deletePhoto, no Processing state is published here, and a null
     * path is passed to the use case as it is.
     */
    fun uploadPhoto(imagePath: String?) {
        scope.launch {
            val photosInfo =
                addProfilePhotoUseCase(imagePath, object : ProgressRequestBody.UpdateListener {
                    override fun progress(progress: Int) {
                        // The callback is read on each progress event, so
                        // removeUploadPhotoProgress stops further updates during an upload that is
                        // already running.
                        uploadPhotoProgressCallback?.invoke(progress)
                    }

                    override fun suspend() {
                        // -1 is the value this listener reports to the callback when the request
                        // body signals suspend.
                        uploadPhotoProgressCallback?.invoke(-1)
                    }
                })

            if (photosInfo is Success) {
                currentProfile?.profilePhotos = photosInfo.data?.list
            }

            updatedProfilePhotos.value = photosInfo
        }
    }

    fun setPrimaryPhoto(photoId: Long?) {
        photoId ?: return
        updatedProfilePhotos.value = Processing()
        scope.launch {
            val photosInfo = setPrimaryPhotoUseCase(photoId)

            if (photosInfo is Success) {
                currentProfile?.profilePhotos = photosInfo.data?.list

                val profileImage =
                    photosInfo.data?.list?.firstOrNull { it.photoType == PhotoType.PROFILE.type }?.thumb
                ImageUtils.saveLocalProfileImage(profileImage, context)
            }

            updatedProfilePhotos.value = photosInfo
        }
    }

    fun deletePhoto(photoId: Long?) {
        photoId ?: return
        updatedProfilePhotos.value = Processing()
        scope.launch {
            val photosInfo = deleteProfilePhotoUseCase(photoId)

            if (photosInfo is Success) {
                // Only the photo list of the cached profile changes; other profile fields stay as
                // last loaded.
                currentProfile?.profilePhotos = photosInfo.data?.list
            }

            updatedProfilePhotos.value = photosInfo
        }
    }
}
