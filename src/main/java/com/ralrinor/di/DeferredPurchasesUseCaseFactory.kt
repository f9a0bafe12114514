/*
 * Builds a DeferredPurchasesUseCase for Koin from the ServerApi found in the calling scope under
 * no qualifier; the definition parameters go unused.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.DeferredPurchasesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeferredPurchasesUseCaseFactory : Function2<Scope, DefinitionParameters, DeferredPurchasesUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): DeferredPurchasesUseCase {
		return DeferredPurchasesUseCase(scope.get<ServerApi>(null, null))
	}
}
