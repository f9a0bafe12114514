/*
 * Passes a purchase transaction result to the server for validation and returns its verdict in a
 * Source, whose value may be null.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.purchase.PurchaseResult
import com.ralrinor.model.purchase.PurchaseTransactionResult
import com.ralrinor.network.ServerApi

class ValidatePurchaseUseCase(val serverApi: ServerApi) : BaseUseCase() {

    suspend operator fun invoke(purchase: PurchaseTransactionResult): Source<PurchaseResult?> {
        return remoteDataHandler.executeNetworkRequest {
            serverApi.purchaseValidate(purchase).execute()
        }
    }
}
