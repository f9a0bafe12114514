/*
 * Creates a LikerSkipProfileUseCase for Koin using the ServerApi resolved by type from the calling
 * scope; definition parameters passed in are never read.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.LikerSkipProfileUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LikerSkipProfileUseCaseFactory : Function2<Scope, DefinitionParameters, LikerSkipProfileUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): LikerSkipProfileUseCase {
		return LikerSkipProfileUseCase(scope.get<ServerApi>(null, null))
	}
}
