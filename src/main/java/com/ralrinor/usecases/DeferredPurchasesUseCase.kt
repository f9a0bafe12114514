/*
 * Sends a deferred purchase to the server through the inherited remoteDataHandler and returns the
 * server's JSON reply, or the failure, wrapped in a Source.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.DeferredPurchase
import com.ralrinor.network.ServerApi
import com.google.gson.JsonElement

class DeferredPurchasesUseCase(private val serverApi: ServerApi) : BaseUseCase() {

	suspend operator fun invoke(purchases: DeferredPurchase): Source<JsonElement> {
		return remoteDataHandler.executeNetworkRequest {
			serverApi.deferredPurchases(purchases).execute()
		}
	}
}
