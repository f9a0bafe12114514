/*
 * Creates an UpdateCategoryUseCase for Koin, resolving ServerApi by type alone from the calling
 * scope; the definition parameters are not read.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.UpdateCategoryUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateCategoryUseCaseFactory : Function2<Scope, DefinitionParameters, UpdateCategoryUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateCategoryUseCase {
		return UpdateCategoryUseCase(scope.get<ServerApi>(null, null))
	}
}
