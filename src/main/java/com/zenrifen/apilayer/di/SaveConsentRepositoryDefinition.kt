/*
 * Supplies SaveConsentRepository to Koin, passing one constructor argument resolved from the scope
 * by its inferred parameter type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.SaveConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveConsentRepositoryDefinition :
    (Scope, ParametersHolder) -> SaveConsentRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SaveConsentRepository(
            scope.get()
        )
}
