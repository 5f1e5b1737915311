/*
 * Builds a RegisterDeviceIdUseCase around the RegisterDeviceIdRepository from the scope. That
 * repository rests on RegisterDeviceIdApi, which comes from the shared Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdRepository
import com.zenrifen.apilayer.usecase.custreg.RegisterDeviceIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterDeviceIdUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        RegisterDeviceIdUseCase(
            scope.get<RegisterDeviceIdRepository>()
        )
    }
