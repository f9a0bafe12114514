/*
 * Loads the second questionnaire's three option lists (education, personal religions and
 * personality) one request after another through remoteDataHandler and fills a single
 * SecondQuestionnaireData. The first Error ends the chain and is returned alone, so later requests
 * are never sent and lists already loaded are dropped. A Success with null data leaves that field
 * null.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.ui.SecondQuestionnaireData
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.ReligionsCollection
import com.ralrinor.network.responses.EnumTemplatesResponse

class SecondQuestionnaireDataUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(): Source<SecondQuestionnaireData> {
        val questionnaireDataContainer = SecondQuestionnaireData()

        // One variable serves all three calls because each endpoint is read as an
        // EnumTemplatesResponse.
        var response: Source<EnumTemplatesResponse> =
            remoteDataHandler.executeNetworkRequest {
                serverApi.getEducation().execute()
            }

        when (response) {
            is Source.Success -> {
                questionnaireDataContainer.educations = response.data?.templates
            }
            is Source.Error -> {
                return Source.Error(exception = response.exception)
            }
        }

        response = remoteDataHandler.executeNetworkRequest {
            // Only the PERSONAL collection of religions is requested.
            serverApi.getReligions(ReligionsCollection.PERSONAL.collectionType).execute()
        }

        when (response) {
            is Source.Success -> {
                questionnaireDataContainer.religion = response.data?.templates
            }
            is Source.Error -> {
                return Source.Error(exception = response.exception)
            }
        }

        response = remoteDataHandler.executeNetworkRequest {
            serverApi.getPersonality().execute()
        }

        when (response) {
            is Source.Success -> {
                questionnaireDataContainer.personality = response.data?.templates
            }
            is Source.Error -> {
                return Source.Error(exception = response.exception)
            }
        }


        // Reached only when all three requests succeeded.
        return Source.Success(questionnaireDataContainer)
    }
}
