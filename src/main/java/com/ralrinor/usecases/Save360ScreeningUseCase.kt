/*
 * Saves 360 screening settings on the server and returns the result as a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.Users360ScreeningFilter
import com.ralrinor.network.ServerApi

class Save360ScreeningUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {

    /**
     * Save 360 screening settings
     * @param screeningFilter - Users360ScreeningFilter Screening settings object
     * */
    suspend operator fun invoke(screeningFilter: Users360ScreeningFilter): Source<Any> {
        // A maxAge of exactly 71 is replaced by 120 on the caller's own object, so the caller sees
        // the change. Any other value is sent unchanged.
        if (screeningFilter.maxAge == 71) {
            screeningFilter.maxAge = 120
        }
        return remoteDataHandler.executeNetworkRequest {
            serverApi.save360Screening(screeningFilter).execute()
        }
    }
}
