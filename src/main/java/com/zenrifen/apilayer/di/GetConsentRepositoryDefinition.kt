/*
 * Supplies GetConsentRepository to Koin, pulling its one constructor argument from the scope by
 * inferred type each time this definition runs.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConsentRepositoryDefinition :
    (Scope, ParametersHolder) -> GetConsentRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetConsentRepository(
            scope.get()
        )
}
