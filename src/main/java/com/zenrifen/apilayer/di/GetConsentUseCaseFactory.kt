package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetConsentUseCaseFactory :
    (Scope, a_2) -> GetConsentUseCase {
    /**
     * Koin infers the requested type from GetConsentUseCase's constructor parameter.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        GetConsentUseCase(
            scope.get()
        )
}
