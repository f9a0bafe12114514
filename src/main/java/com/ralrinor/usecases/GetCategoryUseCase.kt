/*
 * Fetches one category by its key, which goes to the server unchanged, and returns it wrapped in a
 * Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.category.Category
import com.ralrinor.network.ServerApi

class GetCategoryUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(categoryKey: String): Source<Category> = remoteDataHandler.executeNetworkRequest {
        serverApi.getCategory(categoryKey).execute()
    }
}
