/*
 * Builds an UnblockUserUseCase for Koin by resolving its one constructor dependency from the
 * scope; definition parameters are not used.
 */
package com.ralrinor.di

import com.ralrinor.usecases.UnblockUserUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnblockUserUseCaseFactory : Function2<Scope, DefinitionParameters, UnblockUserUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UnblockUserUseCase {
        return UnblockUserUseCase(scope.get())
    }
}
