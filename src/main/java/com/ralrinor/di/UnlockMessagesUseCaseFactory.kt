/*
 * Builds an UnlockMessagesUseCase for Koin from the ServerApi found in the calling scope without a
 * qualifier; definition parameters are unused.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.UnlockMessagesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnlockMessagesUseCaseFactory : Function2<Scope, DefinitionParameters, UnlockMessagesUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UnlockMessagesUseCase {
		return UnlockMessagesUseCase(scope.get<ServerApi>(null, null))
	}
}
