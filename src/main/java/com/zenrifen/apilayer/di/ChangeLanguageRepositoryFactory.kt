/*
 * Supplies a ChangeLanguageRepository to Koin, wiring in the ChangeLanguageApi resolved from the
 * same scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLanguageApi
import com.zenrifen.apilayer.repository.custops.ChangeLanguageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeLanguageRepositoryFactory :
    (Scope, ParametersHolder) -> ChangeLanguageRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeLanguageRepository {
        // Koin throws a resolution exception here if no ChangeLanguageApi definition is
        // registered.
        val changeLanguageApi = scope.get<ChangeLanguageApi>()
        return ChangeLanguageRepository(
            changeLanguageApi
        )
    }
}
