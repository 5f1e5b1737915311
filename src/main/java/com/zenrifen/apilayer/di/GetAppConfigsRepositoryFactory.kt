/*
 * Builds a GetAppConfigsRepository from the GetAppConfigsApi in the Koin scope. That API must be
 * resolvable from the same scope when this runs.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsApi
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetAppConfigsRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        GetAppConfigsRepository(scope.get<GetAppConfigsApi>())
    }
