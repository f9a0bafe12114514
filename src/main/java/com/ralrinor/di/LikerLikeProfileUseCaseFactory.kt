/*
 * Builds a LikerLikeProfileUseCase for Koin from the unqualified ServerApi in the calling scope;
 * any parameters supplied to the definition are ignored.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.LikerLikeProfileUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LikerLikeProfileUseCaseFactory : Function2<Scope, DefinitionParameters, LikerLikeProfileUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): LikerLikeProfileUseCase {
		return LikerLikeProfileUseCase(scope.get<ServerApi>(null, null))
	}
}
