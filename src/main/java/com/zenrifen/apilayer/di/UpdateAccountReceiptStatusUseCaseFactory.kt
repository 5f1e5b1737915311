package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.calvavia.UpdateAccountReceiptStatusUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object UpdateAccountReceiptStatusUseCaseFactory :
    (Scope, a_2) -> UpdateAccountReceiptStatusUseCase {
    /**
     * The single argument is resolved from the scope by the constructor parameter's type.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        UpdateAccountReceiptStatusUseCase(
            scope.get()
        )
}
