/*
 * Builds a GetAppConfigsUseCase around the scope's GetAppConfigsRepository, which itself is built
 * on GetAppConfigsApi. Lookup parameters are ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRepository
import com.zenrifen.apilayer.usecase.appconfig.GetAppConfigsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetAppConfigsUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        GetAppConfigsUseCase(scope.get<GetAppConfigsRepository>())
    }
