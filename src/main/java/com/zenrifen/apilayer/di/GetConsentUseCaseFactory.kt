/*
 * Supplies GetConsentUseCase to Koin, filling its only constructor argument with whatever the
 * scope resolves for that parameter's type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConsentUseCaseFactory :
    (Scope, ParametersHolder) -> GetConsentUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetConsentUseCase(
            scope.get()
        )
}
