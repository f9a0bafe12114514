/*
 * Builds a ValidatePurchaseUseCase for Koin from the unqualified ServerApi in the calling scope;
 * Koin fails the resolution when no ServerApi definition exists.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.ValidatePurchaseUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatePurchaseUseCaseFactory : Function2<Scope, DefinitionParameters, ValidatePurchaseUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidatePurchaseUseCase {
		return ValidatePurchaseUseCase(scope.get<ServerApi>(null, null))
	}
}
