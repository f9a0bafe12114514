/*
 * Creates a DistrictLocationUseCase for Koin from the Android Context bound in the calling scope,
 * looked up by type with no qualifier; parameters are ignored.
 */
package com.ralrinor.di

import android.content.Context

import com.ralrinor.usecases.DistrictLocationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DistrictLocationUseCaseFactory : Function2<Scope, DefinitionParameters, DistrictLocationUseCase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): DistrictLocationUseCase {
		return DistrictLocationUseCase(scope.get<Context>(null, null))
	}
}
