/*
 * Sends an edited category to the server and returns the server's category wrapped in a Source,
 * with the blocking call run through the shared remote data handler.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.category.Category
import com.ralrinor.network.ServerApi

class UpdateCategoryUseCase(private val serverApi: ServerApi) : BaseUseCase(){

    /**
     * The category is first converted into an update request object, and only that request body
     * goes to the server.
     */
    suspend operator fun invoke(category: Category): Source<Category> {
        return remoteDataHandler.executeNetworkRequest(
            call = {
                serverApi.updateCategory(
                    updateCategory = category.toUpdateRequest()
                ).execute()
            }
        )
    }

}
