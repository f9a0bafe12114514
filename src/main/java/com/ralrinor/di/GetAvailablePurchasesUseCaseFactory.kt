/*
 * Builds a GetAvailablePurchasesUseCase for Koin, resolving ServerApi by type from the calling
 * scope; Koin fails the lookup if no ServerApi definition is reachable.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.GetAvailablePurchasesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAvailablePurchasesUseCaseFactory : Function2<Scope, DefinitionParameters, GetAvailablePurchasesUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAvailablePurchasesUseCase {
		return GetAvailablePurchasesUseCase(scope.get<ServerApi>(null, null))
	}
}
