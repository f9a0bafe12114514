/*
 * Loads people from serverApi.getFlikePeople and keeps only the people field of a successful
 * response, passing Error and Processing results through as they are.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.LikerUser
import com.ralrinor.network.ServerApi

class LikerLoadPeopleUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    /**
     * Unwraps the people list from the response; errors are passed on unchanged.
     */
    suspend operator fun invoke(): Source<List<LikerUser>> {
        val source = remoteDataHandler.executeNetworkRequest {
            serverApi.getFlikePeople().execute()
        }
        // A Success with null data becomes Success(null), not an Error.
        return when (source) {
            is Source.Success -> Source.Success(source.data?.people)
            is Source.Error -> source
            is Source.Processing -> source
        }
    }
}
