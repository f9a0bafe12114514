/*
 * Fetches religion options for a collection type and turns a successful response into its
 * templates list, passing errors and the processing state through.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.network.ServerApi

class LoadReligionUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(collectionType: String): Source<List<QuestionnaireItem>> {
        // If the response body is null, the success result carries null instead of a list.
        return when (val responseSource = remoteDataHandler.executeNetworkRequest {
            serverApi.getReligions(collectionType).execute()
        }) {
            is Source.Success -> Source.Success(responseSource.data?.templates) // Данные получены успешно
            is Source.Error -> Source.Error(responseSource.exception) // Ошибка сети
            is Source.Processing -> responseSource
        }
    }
}
