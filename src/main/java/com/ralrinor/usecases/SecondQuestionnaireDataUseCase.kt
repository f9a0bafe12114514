package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.ui.SecondQuestionnaireData
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.ReligionsCollection
import com.ralrinor.network.responses.EnumTemplatesResponse

/**
 * Loads education, religion and personality templates, in that order, into one
 * SecondQuestionnaireData.
 */
class SecondQuestionnaireDataUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(): Source<SecondQuestionnaireData> {
        val questionnaireDataContainer = SecondQuestionnaireData()

        var educationResponse: Source<EnumTemplatesResponse> =
            remoteDataHandler.executeNetworkRequest {
                serverApi.getEducation().execute()
            }

        // Any failure returns its exception at once, so later requests are not sent and fields
        // already filled are dropped.
        when (educationResponse) {
            is Source.Success -> {
                // A success with null data leaves this field null instead of failing.
                questionnaireDataContainer.educations = educationResponse.data?.templates
            }
            is Source.Error -> {
                return Source.Error(exception = educationResponse.exception)
            }
        }

        // The variable is reused for religions and personality because all three calls return
        // EnumTemplatesResponse.
        educationResponse = remoteDataHandler.executeNetworkRequest {
            // Only the PERSONAL religion collection is requested.
            serverApi.getReligions(ReligionsCollection.PERSONAL.collectionType).execute()
        }

        when (educationResponse) {
            is Source.Success -> {
                questionnaireDataContainer.religion = educationResponse.data?.templates
            }
            is Source.Error -> {
                return Source.Error(exception = educationResponse.exception)
            }
        }

        educationResponse = remoteDataHandler.executeNetworkRequest {
            serverApi.getPersonality().execute()
        }

        when (educationResponse) {
            is Source.Success -> {
                questionnaireDataContainer.personality = educationResponse.data?.templates
            }
            is Source.Error -> {
                return Source.Error(exception = educationResponse.exception)
            }
        }


        return Source.Success(questionnaireDataContainer)
    }
}
