/*
 * Builds the first questionnaire's option lists by fetching gender, partner-preference and
 * relationship templates in that order, filling one FirstQuestionnaireData as it goes. The first
 * request that fails stops the chain and only its exception is returned, so the later requests are
 * never sent.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.ui.FirstQuestionnaireData
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.EnumTemplatesResponse

class FirstQuestionnaireDataUseCase(val serverApi: ServerApi): BaseUseCase() {

	suspend operator fun invoke(): Source<FirstQuestionnaireData> {
		val resultData = FirstQuestionnaireData()
		// The var keeps the type inferred from this first call, so the two later requests must
		// yield a compatible Source.
		var response = remoteDataHandler.executeNetworkRequest {
			serverApi.getGenders().execute()
		}
		when (response) {
			is Source.Success -> {
				resultData.gender = response.data?.templates
			}
			is Source.Error -> {
				return Source.Error(response.exception)
			}
		}
		response = remoteDataHandler.executeNetworkRequest {
			serverApi.getPreferencePartners().execute()
		}
		when (response) {
			is Source.Success -> {
				resultData.lookingFor = response.data?.templates
			}
			is Source.Error -> {
				return Source.Error(response.exception)
			}
		}
		response = remoteDataHandler.executeNetworkRequest {
			serverApi.getRelationships().execute()
		}
		when (response) {
			is Source.Success -> {
				resultData.relationshipStatus = response.data?.templates
			}
			is Source.Error -> {
				return Source.Error(response.exception)
			}
		}
		return Source.Success(resultData)
	}
}
