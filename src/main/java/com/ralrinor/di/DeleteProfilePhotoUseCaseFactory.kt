/*
 * Builds a DeleteProfilePhotoUseCase for Koin, resolving its single constructor dependency from
 * the scope by inferred type and ignoring definition parameters.
 */
package com.ralrinor.di

import com.ralrinor.usecases.DeleteProfilePhotoUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteProfilePhotoUseCaseFactory : Function2<Scope, DefinitionParameters, DeleteProfilePhotoUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DeleteProfilePhotoUseCase {
        return DeleteProfilePhotoUseCase(scope.get())
    }
}
