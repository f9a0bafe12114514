/*
 * Builds a LoadLikesUseCase for Koin, resolving two constructor dependencies from the scope by
 * inferred type; definition parameters are ignored.
 */
package com.ralrinor.di

import com.ralrinor.usecases.LoadLikesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadLikesUseCaseFactory : Function2<Scope, DefinitionParameters, LoadLikesUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoadLikesUseCase {
        return LoadLikesUseCase(scope.get(), scope.get())
    }
}
