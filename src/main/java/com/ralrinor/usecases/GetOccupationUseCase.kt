/*
 * Requests the occupation templates from the server through remoteDataHandler, taking no
 * arguments, and returns the EnumTemplatesResponse wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.EnumTemplatesResponse

class GetOccupationUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(): Source<EnumTemplatesResponse> = remoteDataHandler.executeNetworkRequest {
        serverApi.getOccupation().execute()
    }
}
