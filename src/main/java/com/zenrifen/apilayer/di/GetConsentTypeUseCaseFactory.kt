/*
 * Creates GetConsentTypeUseCase with one dependency resolved from the Koin scope, its type
 * inferred from the constructor's only parameter.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.econsent.GetConsentTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConsentTypeUseCaseFactory :
    (Scope, ParametersHolder) -> GetConsentTypeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetConsentTypeUseCase(
            scope.get()
        )
}
