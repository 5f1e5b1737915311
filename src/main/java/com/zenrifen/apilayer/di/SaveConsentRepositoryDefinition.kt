package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.SaveConsentRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object SaveConsentRepositoryDefinition :
    (Scope, a_2) -> SaveConsentRepository {
    /**
     * Changing the constructor's parameter type changes which binding this resolves.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        SaveConsentRepository(
            scope.get()
        )
}
