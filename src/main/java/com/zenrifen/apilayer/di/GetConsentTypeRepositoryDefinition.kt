/*
 * Builds GetConsentTypeRepository for Koin, resolving its single constructor parameter from the
 * scope; an unregistered dependency type makes the lookup throw.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConsentTypeRepositoryDefinition :
    (Scope, ParametersHolder) -> GetConsentTypeRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetConsentTypeRepository(
            scope.get()
        )
}
