/*
 * Loads the whole category list from the server, with no arguments, and returns it wrapped in a
 * Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.CategoriesResponse

class GetCategoriesUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(): Source<CategoriesResponse> = remoteDataHandler.executeNetworkRequest {
        serverApi.getCategories().execute()
    }
}
