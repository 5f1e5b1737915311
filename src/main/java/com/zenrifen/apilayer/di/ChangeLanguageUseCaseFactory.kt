/*
 * Creates a ChangeLanguageUseCase for Koin from the ChangeLanguageRepository resolved in the
 * current scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLanguageRepository
import com.zenrifen.apilayer.usecase.custops.ChangeLanguageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeLanguageUseCaseFactory :
    (Scope, ParametersHolder) -> ChangeLanguageUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeLanguageUseCase {
        // The repository definition must be resolvable when this factory runs, otherwise Koin
        // throws.
        val changeLanguageRepository = scope.get<ChangeLanguageRepository>()
        return ChangeLanguageUseCase(changeLanguageRepository)
    }
}
