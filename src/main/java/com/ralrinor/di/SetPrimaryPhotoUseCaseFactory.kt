/*
 * Builds a SetPrimaryPhotoUseCase for Koin, resolving its single constructor dependency from the
 * scope by inferred type and ignoring definition parameters.
 */
package com.ralrinor.di

import com.ralrinor.usecases.SetPrimaryPhotoUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetPrimaryPhotoUseCaseFactory : Function2<Scope, DefinitionParameters, SetPrimaryPhotoUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SetPrimaryPhotoUseCase {
        return SetPrimaryPhotoUseCase(scope.get())
    }
}
