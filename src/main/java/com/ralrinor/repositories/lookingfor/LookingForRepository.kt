/*
 * Fetches the looking-for items from the server once and keeps them in memory, so repeat calls
 * skip the request.
 */
package com.ralrinor.repositories.lookingfor

import com.ralrinor.core.network.Source
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.network.ServerApi
import com.ralrinor.repositories.BaseRepository

class LookingForRepository(val serverApi: ServerApi) : BaseRepository(), ILookingForRepository {

    /**
     * Set only by a response whose data has templates; failures keep it null so the next call
     * retries.
     */
    private var lookingFor : List<QuestionnaireItem>? = null

    override suspend fun getLookingFor(): Source<List<QuestionnaireItem>> {
        lookingFor?.let {
            return Source.Success(it)
        }

        val result = remoteDataHandler.executeNetworkRequest { serverApi.getPreferencePartners().execute() }
        if (result is Source.Success) {
            result.data?.templates?.let {
                lookingFor = it
                return Source.Success(it)
            }
        }

        if (result is Source.Error) return Source.Error(result.exception)

        // Reached when the call succeeded without data or templates, or gave neither Success nor
        // Error.
        return Source.Processing()
    }

}
