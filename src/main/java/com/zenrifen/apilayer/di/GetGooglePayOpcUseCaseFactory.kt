package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.googlepay.GetGooglePayOpcUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetGooglePayOpcUseCaseFactory :
    (Scope, a_2) -> GetGooglePayOpcUseCase {
    /**
     * The dependency is looked up only when this definition is invoked.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        GetGooglePayOpcUseCase(
            scope.get()
        )
}
