/*
 * Builds a RegisterDeviceIdRepository from the RegisterDeviceIdApi in the Koin scope. Resolution
 * fails unless that API is registered, and lookup parameters are unused.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdApi
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterDeviceIdRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        RegisterDeviceIdRepository(scope.get<RegisterDeviceIdApi>())
    }
