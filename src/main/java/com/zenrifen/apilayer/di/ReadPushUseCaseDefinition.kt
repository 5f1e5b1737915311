/*
 * Koin definition lambda that builds a ReadPushUseCase from one dependency looked up in the
 * calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.usecase.pushnoti.ReadPushUseCase
import org.koin.core.scope.Scope

internal var ReadPushUseCaseDefinition: Scope.(ParametersHolder) -> ReadPushUseCase = { parametersHolder ->
    ReadPushUseCase(get())
}
