/*
 * Builds a LoadBadgesUseCase for Koin, taking its single constructor dependency from the scope;
 * definition parameters are not read.
 */
package com.ralrinor.di

import com.ralrinor.usecases.LoadBadgesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadBadgesUseCaseFactory : Function2<Scope, DefinitionParameters, LoadBadgesUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoadBadgesUseCase {
        return LoadBadgesUseCase(scope.get())
    }
}
