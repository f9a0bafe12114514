/*
 * Builds a DeactivateProfileUseCase for Koin by resolving ServerApi, then IAuthStorage, from the
 * calling scope, with no qualifier; the definition parameters passed in are never read.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.usecases.DeactivateProfileUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeactivateProfileUseCaseFactory : Function2<Scope, DefinitionParameters, DeactivateProfileUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): DeactivateProfileUseCase {
		return DeactivateProfileUseCase(scope.get<ServerApi>(null, null), scope.get<IAuthStorage>(null, null))
	}
}
