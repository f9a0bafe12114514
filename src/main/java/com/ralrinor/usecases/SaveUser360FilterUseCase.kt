/*
 * Saves 360 filter settings on the server and returns the result as a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.Users360Filter
import com.ralrinor.network.ServerApi

class SaveUser360FilterUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {

    /**
     * Save 360 filter settings
     * @param filter - Users360Filter Filter settings object
     * */
    suspend operator fun invoke(filter: Users360Filter): Source<Any> {
        // Same rule as the screening settings: a maxAge of exactly 71 becomes 120 in place on the
        // passed filter before sending.
        if (filter.maxAge == 71) {
            filter.maxAge = 120
        }

        return remoteDataHandler.executeNetworkRequest {
            serverApi.save360FilterSettings(filter).execute()
        }
    }
}
