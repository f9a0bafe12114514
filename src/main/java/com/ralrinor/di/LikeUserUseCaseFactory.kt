/*
 * Builds a LikeUserUseCase for Koin from one dependency resolved out of the scope, ignoring any
 * definition parameters.
 */
package com.ralrinor.di

import com.ralrinor.usecases.LikeUserUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LikeUserUseCaseFactory : Function2<Scope, DefinitionParameters, LikeUserUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LikeUserUseCase {
        return LikeUserUseCase(scope.get())
    }
}
