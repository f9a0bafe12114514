/*
 * Posts a statistic purchase request to the server through the shared remote data handler and
 * returns the raw JSON response wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.network.ServerApi
import com.ralrinor.network.requests.StatisticPurchaseRequest
import com.google.gson.JsonElement

class SendStatisticPurchaseUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(request: StatisticPurchaseRequest): Source<JsonElement> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.sendStatisticPurchase(request).execute()
        }
    }
}
