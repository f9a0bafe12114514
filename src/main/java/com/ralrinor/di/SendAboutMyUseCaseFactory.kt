/*
 * Builds a SendAboutMyUseCase for Koin, resolving its single constructor dependency from the scope
 * and ignoring definition parameters.
 */
package com.ralrinor.di

import com.ralrinor.usecases.SendAboutMyUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendAboutMyUseCaseFactory : Function2<Scope, DefinitionParameters, SendAboutMyUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SendAboutMyUseCase {
        return SendAboutMyUseCase(scope.get())
    }
}
