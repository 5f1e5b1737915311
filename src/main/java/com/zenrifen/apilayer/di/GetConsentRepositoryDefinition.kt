package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetConsentRepositoryDefinition :
    (Scope, a_2) -> GetConsentRepository {
    /**
     * The argument is whatever the scope binds for the constructor's parameter type.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        GetConsentRepository(
            scope.get()
        )
}
