package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object SaveConsentUseCaseFactory :
    (Scope, a_2) -> SaveConsentUseCase {
    /**
     * The argument is resolved by type from the enclosing Koin scope.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        SaveConsentUseCase(
            scope.get()
        )
}
