/*
 * Builds a LikerLoadPeopleUseCase for Koin, taking ServerApi from the calling scope with no
 * qualifier and no parameters; incoming parameters go unused.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.LikerLoadPeopleUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LikerLoadPeopleUseCaseFactory : Function2<Scope, DefinitionParameters, LikerLoadPeopleUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): LikerLoadPeopleUseCase {
		return LikerLoadPeopleUseCase(scope.get<ServerApi>(null, null))
	}
}
