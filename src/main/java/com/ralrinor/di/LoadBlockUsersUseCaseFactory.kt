/*
 * Builds a LoadBlockUsersUseCase for Koin by resolving its one constructor dependency from the
 * scope, with definition parameters left unused.
 */
package com.ralrinor.di

import com.ralrinor.usecases.LoadBlockUsersUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadBlockUsersUseCaseFactory : Function2<Scope, DefinitionParameters, LoadBlockUsersUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoadBlockUsersUseCase {
        return LoadBlockUsersUseCase(scope.get())
    }
}
