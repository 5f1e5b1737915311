/*
 * Makes GetGooglePayOpcUseCase, with Koin inferring and resolving its one dependency from the
 * given scope each time this runs.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.googlepay.GetGooglePayOpcUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGooglePayOpcUseCaseFactory :
    (Scope, ParametersHolder) -> GetGooglePayOpcUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetGooglePayOpcUseCase(
            scope.get()
        )
}
