/*
 * Fetches the purchases balance and also stores in the rate-app config storage whether the user
 * has a subscription, then returns the result unchanged.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.purchase.PurchasesBalance
import com.ralrinor.network.ServerApi
import com.ralrinor.storages.rateapp.IRateAppConfigStorage

class GetPurchasesBalanceUseCase(
    private val serverApi: ServerApi,
    private val rateAppConfigStorage: IRateAppConfigStorage
) : BaseUseCase() {

    suspend operator fun invoke(): Source<PurchasesBalance> {
        val result = remoteDataHandler.executeNetworkRequest {
            serverApi.getPurchasesBalance().execute()
        }

        // Remember the subscription state for the rate-app logic
        if (result is Source.Success) {
            // Only a Success result is saved, and a null data payload saves false; any other
            // result leaves the stored flag as it was.
            rateAppConfigStorage.saveIsUserHaveSubscription(result.data?.isUserHaveSubscription ?: false)
        }

        return result
    }
}
