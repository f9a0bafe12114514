/*
 * Builds an AddProfilePhotoUseCase for Koin, resolving both constructor dependencies from the
 * scope by their inferred parameter types and ignoring definition parameters.
 */
package com.ralrinor.di

import com.ralrinor.usecases.AddProfilePhotoUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddProfilePhotoUseCaseFactory : Function2<Scope, DefinitionParameters, AddProfilePhotoUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AddProfilePhotoUseCase {
        return AddProfilePhotoUseCase(scope.get(), scope.get())
    }
}
