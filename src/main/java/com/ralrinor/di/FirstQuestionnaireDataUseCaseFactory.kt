/*
 * Builds a FirstQuestionnaireDataUseCase for Koin using the unqualified ServerApi from the calling
 * scope; a fresh instance results from each call, and parameters are unused.
 */
package com.ralrinor.di

import com.ralrinor.network.ServerApi
import com.ralrinor.usecases.FirstQuestionnaireDataUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirstQuestionnaireDataUseCaseFactory : Function2<Scope, DefinitionParameters, FirstQuestionnaireDataUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): FirstQuestionnaireDataUseCase {
		return FirstQuestionnaireDataUseCase(scope.get<ServerApi>(null, null))
	}
}
