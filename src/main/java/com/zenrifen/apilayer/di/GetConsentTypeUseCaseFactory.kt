package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.econsent.GetConsentTypeUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetConsentTypeUseCaseFactory :
    (Scope, a_2) -> GetConsentTypeUseCase {
    /**
     * Resolved by type from the scope; a missing binding fails at this call.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        GetConsentTypeUseCase(
            scope.get()
        )
}
