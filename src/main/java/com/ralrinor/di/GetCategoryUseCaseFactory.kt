/*
 * Creates a GetCategoryUseCase for Koin by resolving the unqualified ServerApi from the calling
 * scope; the definition parameters are not consulted.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.GetCategoryUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCategoryUseCaseFactory : Function2<Scope, DefinitionParameters, GetCategoryUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCategoryUseCase {
		return GetCategoryUseCase(scope.get<ServerApi>(null, null))
	}
}
