/*
 * Creates UpdateAccountReceiptStatusUseCase, filling its single constructor parameter from the
 * Koin scope by inferred type; the lookup throws if that type is unregistered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.calvavia.UpdateAccountReceiptStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAccountReceiptStatusUseCaseFactory :
    (Scope, ParametersHolder) -> UpdateAccountReceiptStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UpdateAccountReceiptStatusUseCase(
            scope.get()
        )
}
