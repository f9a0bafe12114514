/*
 * Builds a SendFCMTokenUseCase for Koin by resolving its one constructor dependency from the
 * scope; definition parameters go unused.
 */
package com.ralrinor.di

import com.ralrinor.usecases.SendFCMTokenUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendFcmTokenUseCaseFactory : Function2<Scope, DefinitionParameters, SendFCMTokenUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SendFCMTokenUseCase {
        return SendFCMTokenUseCase(scope.get())
    }
}
