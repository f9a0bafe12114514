/*
 * Fetches badges through the shared network handler, logs the result's string form at debug level,
 * and returns it unchanged, whether it is a success or an error.
 */
package com.ralrinor.usecases

import com.ralrinor.core.AppLogger
import com.ralrinor.core.network.Source
import com.ralrinor.model.Badges
import com.ralrinor.network.ServerApi

class LoadBadgesUseCase(
    private val serverApi: ServerApi
) : BaseUseCase() {
    suspend operator fun invoke(): Source<Badges> {
        val response = remoteDataHandler.executeNetworkRequest {
            serverApi.getBadges().execute()
        }
        AppLogger.d("BlockDialogViewModel", response.toString())
        return response
    }
}
