/*
 * Builds a GetCategoriesUseCase for Koin by resolving its one constructor dependency from the
 * scope; definition parameters go unused.
 */
package com.ralrinor.di

import com.ralrinor.usecases.GetCategoriesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCategoriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetCategoriesUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetCategoriesUseCase {
        return GetCategoriesUseCase(scope.get())
    }
}
