/*
 * Creates a SendFirstOpenUseCase for Koin with its one ServerApi dependency resolved by type from
 * the calling scope; parameters are ignored.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.SendFirstOpenUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendFirstOpenUseCaseFactory : Function2<Scope, DefinitionParameters, SendFirstOpenUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): SendFirstOpenUseCase {
		return SendFirstOpenUseCase(scope.get<ServerApi>(null, null))
	}
}
