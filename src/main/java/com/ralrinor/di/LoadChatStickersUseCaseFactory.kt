/*
 * Builds a LoadChatStickersUseCase for Koin from the unqualified ServerApi in the calling scope;
 * the parameters handed to invoke are not used.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.LoadChatStickersUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadChatStickersUseCaseFactory : Function2<Scope, DefinitionParameters, LoadChatStickersUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadChatStickersUseCase {
		return LoadChatStickersUseCase(scope.get<ServerApi>(null, null))
	}
}
