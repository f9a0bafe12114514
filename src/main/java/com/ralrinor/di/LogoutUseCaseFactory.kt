/*
 * Builds a LogoutUseCase for Koin from three dependencies resolved in constructor order from the
 * scope, each by its inferred parameter type.
 */
package com.ralrinor.di

import com.ralrinor.usecases.LogoutUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LogoutUseCaseFactory : Function2<Scope, DefinitionParameters, LogoutUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LogoutUseCase {
        return LogoutUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
