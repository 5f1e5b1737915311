package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetConsentTypeRepositoryDefinition :
    (Scope, a_2) -> GetConsentTypeRepository {
    /**
     * The argument comes from the scope; if its type has no binding, resolution throws here.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        GetConsentTypeRepository(
            scope.get()
        )
}
