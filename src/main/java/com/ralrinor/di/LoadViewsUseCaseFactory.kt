/*
 * Builds a LoadViewsUseCase for Koin from one scope-resolved dependency, never reading the
 * definition parameters.
 */
package com.ralrinor.di

import com.ralrinor.usecases.LoadViewsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadViewsUseCaseFactory : Function2<Scope, DefinitionParameters, LoadViewsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoadViewsUseCase {
        return LoadViewsUseCase(scope.get())
    }
}
