/*
 * Builds a CreateAccountUseCase from the Android context plus two scope-resolved dependencies;
 * androidContext() requires the context to have been registered when Koin started.
 */
package com.ralrinor.di

import com.ralrinor.usecases.CreateAccountUseCase

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAccountUseCaseFactory : Function2<Scope, DefinitionParameters, CreateAccountUseCase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CreateAccountUseCase {
        return CreateAccountUseCase(scope.androidContext(), scope.get(), scope.get())
    }
}
