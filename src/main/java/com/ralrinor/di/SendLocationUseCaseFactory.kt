/*
 * Builds a SendLocationUseCase for Koin from one dependency resolved out of the scope, with
 * definition parameters never read.
 */
package com.ralrinor.di

import com.ralrinor.usecases.SendLocationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendLocationUseCaseFactory : Function2<Scope, DefinitionParameters, SendLocationUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SendLocationUseCase {
        return SendLocationUseCase(scope.get())
    }
}
