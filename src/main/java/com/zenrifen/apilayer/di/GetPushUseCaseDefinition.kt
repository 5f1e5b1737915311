/*
 * Koin definition lambda that builds a GetPushUseCase from one dependency looked up in the calling
 * scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import org.koin.core.scope.Scope

internal var GetPushUseCaseDefinition: Scope.(ParametersHolder) -> GetPushUseCase = { parametersHolder ->
    GetPushUseCase(get())
}
