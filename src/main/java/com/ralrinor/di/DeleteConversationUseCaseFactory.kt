/*
 * Creates a DeleteConversationUseCase for Koin, taking its single ServerApi dependency from the
 * calling scope by type alone; definition parameters are ignored.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.DeleteConversationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteConversationUseCaseFactory : Function2<Scope, DefinitionParameters, DeleteConversationUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteConversationUseCase {
		return DeleteConversationUseCase(scope.get<ServerApi>(null, null))
	}
}
