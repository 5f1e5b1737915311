/*
 * Builds the app version check use case by pulling its repository from the Koin scope it is
 * invoked with.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRepository
import com.zenrifen.apilayer.usecase.appconfig.CheckAppVersionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckAppVersionUseCaseDefinition :
    (Scope, ParametersHolder) -> CheckAppVersionUseCase {
    /**
     * Koin throws if no CheckAppVersionRepository is reachable from this scope, so no use case is
     * built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckAppVersionUseCase =
        CheckAppVersionUseCase(scope.get<CheckAppVersionRepository>())
}
