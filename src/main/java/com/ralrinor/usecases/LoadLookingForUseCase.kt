/*
 * Loads the preference-partner templates and rewraps a successful response as a Source holding
 * just that list.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.network.ServerApi

class LoadLookingForUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke() =
        when (val res = remoteDataHandler.executeNetworkRequest {
            serverApi.getPreferencePartners().execute()
        }) {
            is Source.Success ->
                Source.Success<List<QuestionnaireItem>?>(res.data?.templates)
            else -> Source.Error((res as Source.Error).exception)
        }
}
