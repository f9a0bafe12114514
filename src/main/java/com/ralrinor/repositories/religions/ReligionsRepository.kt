/*
 * Fetches the preferred religions collection from the server once and keeps it in memory, so
 * repeat calls skip the request.
 */
package com.ralrinor.repositories.religions

import com.ralrinor.core.network.Source
import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.ReligionsCollection
import com.ralrinor.repositories.BaseRepository

class ReligionsRepository(private val serverApi: ServerApi) : BaseRepository(), IReligionsRepository {

    /**
     * Set only by a response whose data has templates; failures keep it null so later calls retry.
     */
    private var religions: List<QuestionnaireItem>? = null

    override suspend fun getReligions(): Source<List<QuestionnaireItem>> {
        religions?.let {
            return Source.Success(it)
        }

        // Only the PREFERRED collection is requested, so the cache holds that collection alone.
        val result = remoteDataHandler.executeNetworkRequest { serverApi.getReligions(ReligionsCollection.PREFERRED.collectionType).execute() }
        if (result is Source.Success) {
            result.data?.templates?.let {
                religions = it
                return Source.Success(it)
            }
        }

        if (result is Source.Error) return Source.Error(result.exception)

        // Returned when the call succeeded without data or templates, or gave neither Success nor
        // Error.
        return Source.Processing()
    }

}
