/*
 * Builds an UpdateProfileUseCase for Koin, taking its single constructor dependency from the scope
 * and leaving definition parameters unused.
 */
package com.ralrinor.di

import com.ralrinor.usecases.UpdateProfileUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateProfileUseCaseFactory : Function2<Scope, DefinitionParameters, UpdateProfileUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UpdateProfileUseCase {
        return UpdateProfileUseCase(scope.get())
    }
}
