/*
 * Builds SaveConsentUseCase, resolving its single constructor dependency from the Koin scope; a
 * missing registration makes the lookup throw.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveConsentUseCaseFactory :
    (Scope, ParametersHolder) -> SaveConsentUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SaveConsentUseCase(
            scope.get()
        )
}
