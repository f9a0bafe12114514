/*
 * Builds a BlockUserUseCase for Koin from one dependency fetched from the scope; the passed
 * definition parameters are never read.
 */
package com.ralrinor.di

import com.ralrinor.usecases.BlockUserUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BlockUserUseCaseFactory : Function2<Scope, DefinitionParameters, BlockUserUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BlockUserUseCase {
        return BlockUserUseCase(scope.get())
    }
}
