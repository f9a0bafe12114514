/*
 * Creates a GetUserInfoUseCase for Koin with the ServerApi resolved by type from the calling
 * scope; the definition parameters are left unread.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.GetUserInfoUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserInfoUseCaseFactory : Function2<Scope, DefinitionParameters, GetUserInfoUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUserInfoUseCase {
		return GetUserInfoUseCase(scope.get<ServerApi>(null, null))
	}
}
