/*
 * Builds a GetPurchasesBalanceUseCase for Koin from two scope lookups, ServerApi followed by
 * IRateAppConfigStorage, both resolved by type only; definition parameters passed to invoke are
 * ignored.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.ralrinor.usecases.GetPurchasesBalanceUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPurchasesBalanceUseCaseFactory : Function2<Scope, DefinitionParameters, GetPurchasesBalanceUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPurchasesBalanceUseCase {
		return GetPurchasesBalanceUseCase(scope.get<ServerApi>(null, null), scope.get<IRateAppConfigStorage>(null, null))
	}
}
