/*
 * Runs the phone-number sign-in and sign-up flow and publishes each step's progress and result
 * through its own LiveData. Each step first posts Processing and then the use-case result.
 * checkPhone must run before the other steps: it stores the number in profileData, which
 * resendSMSCode and checkSMSCode read and createAccount sends. After an SMS request a countdown
 * posts the seconds left until the next request is allowed. Successful SMS checks and Facebook
 * binds first load the user profile and save its photo, and only then publish their result.
 */
package com.ralrinor.ui.fragment.authorization

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralrinor.analytics.FBAnalyticsTracker
import com.ralrinor.analytics.events.LoginEvent
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.core.viewmodel.BaseViewModel
import com.ralrinor.model.AccessCredential
import com.ralrinor.model.ProfilePhoto
import com.ralrinor.model.ui.FirstQuestionnaireData
import com.ralrinor.model.ui.SecondQuestionnaireData
import com.ralrinor.network.exceptions.ServerException
import com.ralrinor.network.requests.CreateProfileRequest
import com.ralrinor.network.responses.errors.PhoneOftenRequestsError
import com.ralrinor.usecases.BindFacebookUseCase
import com.ralrinor.usecases.CheckPhoneUseCase
import com.ralrinor.usecases.CheckSMSCodeUseCase
import com.ralrinor.usecases.CreateAccountUseCase
import com.ralrinor.usecases.FirstQuestionnaireDataUseCase
import com.ralrinor.usecases.LegacyLoginUseCase
import com.ralrinor.usecases.LoadUserProfileUseCase
import com.ralrinor.usecases.SecondQuestionnaireDataUseCase
import com.ralrinor.utils.ImageUtils

import kotlinx.coroutines.launch

class AuthorizationViewModel constructor(
    val context: Application,
    private val checkPhoneUseCase: CheckPhoneUseCase,
    private val checkSMSCodeUseCase: CheckSMSCodeUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
    private val firstQuestionnaireDataUseCase: FirstQuestionnaireDataUseCase,
    private val secondQuestionnaireDataUseCase: SecondQuestionnaireDataUseCase,
    private val bindFacebookUseCase: BindFacebookUseCase,
    private val legacyLoginUseCase: LegacyLoginUseCase,
    private val loadUserProfileUseCase: LoadUserProfileUseCase,
) : BaseViewModel(context) {

    private val checkPhoneInfo = createSourceData<AccessCredential>()
    fun checkPhoneInfo(): LiveData<Source<AccessCredential>> = checkPhoneInfo.asLiveData()

    private val checkSMSCodeInfo = createSourceData<AccessCredential>()
    fun checkSMSCodeInfo(): LiveData<Source<AccessCredential>> = checkSMSCodeInfo.asLiveData()

    private val facebookBindInfo = createSourceData<AccessCredential>()
    fun facebookBindInfo(): LiveData<Source<AccessCredential>> = facebookBindInfo.asLiveData()

    private val firstQuestionnaireDataInfo = createSourceData<FirstQuestionnaireData>()
    fun firstQuestionnaireDataInfo(): LiveData<Source<FirstQuestionnaireData>> = firstQuestionnaireDataInfo.asLiveData()

    private val secondQuestionnaireDataInfo = createSourceData<SecondQuestionnaireData>()
    fun secondQuestionnaireDataInfo(): LiveData<Source<SecondQuestionnaireData>> = secondQuestionnaireDataInfo.asLiveData()

    private val createAccountInfo = createSourceData<AccessCredential>()
    fun createAccountInfo(): LiveData<Source<AccessCredential>> = createAccountInfo.asLiveData()

    /**
     * Seconds left before another SMS may be requested, counting down to 0; the timer writes it
     * with postValue.
     */
    private val nextSMSTimeInfo = MutableLiveData<Int>()
    fun nextSMSTimeInfo(): LiveData<Int> = nextSMSTimeInfo.asLiveData()

    /**
     * Default wait in seconds after a successful SMS request; startTimer turns it into
     * milliseconds.
     */
    private val defTimeToNextSmS = 30L
    private var timer: CountDownTimer? = null

    /**
     * Shared, mutable request filled across the flow; checkPhone sets phoneNumber and
     * createAccount submits the whole object.
     */
    val profileData = CreateProfileRequest()

    fun checkPhone(phoneNumber: String) {
        profileData.phoneNumber = phoneNumber
        // Clears the last verification result so observers do not react to an old outcome while a
        // new code is requested.
        checkSMSCodeInfo.value = null
        scope.launch {
            checkPhoneInfo.value = Source.Processing()
            val result = checkPhoneUseCase(phoneNumber)
            // A rate-limit error can still start the countdown with the server's wait, while
            // success uses the 30-second default; either way the timer starts before the result is
            // published.
            if (result is Source.Error) {
                handlePhoneOftenRequestsError(result)
            } else if (result is Source.Success) {
                startTimer(secondsInFuture = defTimeToNextSmS)
            }
            checkPhoneInfo.value = result
        }
    }

    private fun handlePhoneOftenRequestsError(sourceError: Source.Error) {
        if (sourceError.exception is ServerException) {
            // The server tells how many seconds remain until the next SMS may be requested
            sourceError.exception.getError(PhoneOftenRequestsError::class.java)
                ?.nextInSec?.let { startTimer(it) }
        }
    }

    fun resendSMSCode() {
        // Does nothing if checkPhone has never stored a number.
        profileData.phoneNumber?.let { checkPhone(phoneNumber = it) }
    }

    private fun startTimer(secondsInFuture: Long) {
        // Cancelling first keeps a single countdown posting values, so a resend restarts cleanly
        // at 30 instead of two timers alternating.
        timer?.cancel()
        // Ticks every 1000 ms; for example, 30 seconds becomes a 30000 ms countdown.
        timer = object : CountDownTimer(secondsInFuture * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A 30-second timer posts about 30, 29, … 1, and onFinish posts 0.
                nextSMSTimeInfo.postValue((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                nextSMSTimeInfo.postValue(0)
            }
        }.apply { start() }
    }

    /**
     * Without a stored phone number the call is ignored and nothing is published.
     */
    fun checkSMSCode(smsCode: String) {
        val phoneNumber = profileData.phoneNumber
        if (phoneNumber != null) {
            scope.launch {
                checkSMSCodeInfo.value = Source.Processing()
                // This local value shadows the field of the same name, so the field is reached
                // through this@AuthorizationViewModel below.
                val checkSMSCodeInfo = checkSMSCodeUseCase(
                    phoneNumber,
                    smsCode
                )
                if (checkSMSCodeInfo is Source.Success) {
                    // A success with null data ends the coroutine without publishing, so observers
                    // stay on Processing.
                    val checkSMSCodeData = checkSMSCodeInfo.data ?: return@launch
                    // Non-candidates get the SMS result published after the profile photo step.
                    // Candidates also run the legacy login: if it succeeds, its result is
                    // published after the photo step; if it fails, the original SMS success is
                    // published instead.
                    if (!checkSMSCodeData.isCandidateRole()) {
                        loadProfilePhoto { this@AuthorizationViewModel.checkSMSCodeInfo.postValue(checkSMSCodeInfo) }
                    } else {
                        val result = legacyLoginUseCase()
                        if (result is Source.Success) {
                            loadProfilePhoto { this@AuthorizationViewModel.checkSMSCodeInfo.postValue(result) }
                        } else {
                            this@AuthorizationViewModel.checkSMSCodeInfo.postValue(checkSMSCodeInfo)
                        }
                    }
                } else if (checkSMSCodeInfo is Source.Error) {
                    this@AuthorizationViewModel.checkSMSCodeInfo.value = checkSMSCodeInfo
                }
            }
        }
    }

    fun loadFirstQuestionnaireData() {
        scope.launch {
            firstQuestionnaireDataInfo.value = Source.Processing()
            firstQuestionnaireDataInfo.value = firstQuestionnaireDataUseCase()
        }
    }

    fun bindFacebook(facebookID: String, facebookToken: String) {
        // Here Processing is set before launching, and the bind result is published after the
        // profile step whether it succeeded or failed.
        facebookBindInfo.value = Source.Processing()
        scope.launch {
            val result = bindFacebookUseCase(facebookID, facebookToken)
            loadProfilePhoto { facebookBindInfo.postValue(result) }
        }
    }

    fun loadSecondQuestionnaireData() {
        scope.launch {
            secondQuestionnaireDataInfo.value = Source.Processing()
            secondQuestionnaireDataInfo.value = secondQuestionnaireDataUseCase()
        }
    }

    fun createAccount() {
        scope.launch {
            createAccountInfo.value = Source.Processing()
            createAccountInfo.value = createAccountUseCase(profileData)
        }
    }

    /**
     * Stops the countdown so it does not keep posting after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    /**
     * If loading the profile fails, block runs at once. If it succeeds, block is passed to
     * saveLocalProfileImage as its completion callback, so callers publish only after the image
     * save.
     */
    private suspend fun loadProfilePhoto(block: () -> Unit) {
        when (val result = loadUserProfileUseCase.invoke(null)) {
            is Source.Success -> {
                // A login analytics event is logged only when the profile data is present.
                result.data?.let { FBAnalyticsTracker.logFBAnalyticsEvent(LoginEvent(it)) }
                val profilePhotos = result.data?.profilePhotos
                // Prefer the profile-type photo, otherwise fall back to the first one
                val profilePhotosThumb = profilePhotos?.firstOrNull {
                    it.photoType == ProfilePhoto.PhotoType.PROFILE.type
                }?.thumb ?: profilePhotos?.firstOrNull()?.thumb
                ImageUtils.saveLocalProfileImage(
                    imageUrl = profilePhotosThumb,
                    context = context
                ) { block() }
            }
            else -> block()
        }
    }
}
