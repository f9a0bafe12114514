/*
 * Fetches the products that can be bought for one billing system and returns the list response
 * wrapped in a Source by the inherited remoteDataHandler.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.purchase.BillingSystemType
import com.ralrinor.model.purchase.PurchaseProduct
import com.ralrinor.network.ServerApi
import com.ralrinor.network.responses.ListResponse

class GetAvailablePurchasesUseCase(private val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(
        billingSystemType: BillingSystemType
    ): Source<ListResponse<PurchaseProduct>> = remoteDataHandler.executeNetworkRequest {
        // The API gets the enum's billingSystemName string, not the enum itself.
        serverApi.getAvailablePurchases(billingSystemType.billingSystemName).execute()
    }
}
