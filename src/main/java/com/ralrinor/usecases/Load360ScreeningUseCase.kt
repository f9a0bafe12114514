/*
 * Builds one ScreeningInfo from three sources in a fixed order: the 360 screening from the server,
 * then the looking-for list, then the religion list. Each result is checked before the next call.
 * The first Source.Error ends the sequence and is returned with its exception, and the partly
 * filled object is dropped.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.ui.ScreeningInfo
import com.ralrinor.network.ServerApi
import com.ralrinor.repositories.lookingfor.ILookingForRepository
import com.ralrinor.repositories.religions.IReligionsRepository

class Load360ScreeningUseCase(
    private val serverApi: ServerApi,
    private val religionsRepository: IReligionsRepository,
    private val lookingForRepository: ILookingForRepository
) : BaseUseCase() {

    suspend operator fun invoke(): Source<ScreeningInfo> {
        val screeningInfo = ScreeningInfo()
        val response = remoteDataHandler.executeNetworkRequest {
            serverApi.get360Screening().execute()
        }
        when (response) {
            is Source.Success -> {
                // Any max age above 70 is stored as 71
                if ((response.data?.maxAge ?: 0) > 70) {
                    // With a maxAge of 85, the value becomes 71. A value of 70 or below is kept,
                    // and a null body or null maxAge counts as 0, so nothing changes. The response
                    // data is changed in place before it is stored.
                    response.data?.maxAge = 71
                }
                screeningInfo.screening = response.data
            }
            is Source.Error -> {
                return Source.Error(response.exception)
            }
        }
        // This call is reached only after the screening request succeeded, so a failed screening
        // means the repository is never called.
        val lookingForResponse = lookingForRepository.getLookingFor()
        when (lookingForResponse) {
            is Source.Success -> {
                screeningInfo.lookingForList = lookingForResponse.data
            }
            is Source.Error -> {
                return Source.Error(lookingForResponse.exception)
            }
        }
        val religiousResponse = religionsRepository.getReligions()
        when (religiousResponse) {
            is Source.Success -> {
                screeningInfo.religionList = religiousResponse.data
            }
            is Source.Error -> {
                return Source.Error(religiousResponse.exception)
            }
        }

        // Success is returned only after all three steps succeeded.
        return Source.Success(screeningInfo)
    }
}
