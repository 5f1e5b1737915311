/*
 * Koin definition lambda that builds a CitizenIdRegisterUseCase, resolving its single constructor
 * argument from the calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.usecase.custreg.CitizenIdRegisterUseCase
import org.koin.core.scope.Scope

internal var CitizenIdRegisterUseCaseDefinition: Scope.(ParametersHolder) -> CitizenIdRegisterUseCase = { parametersHolder ->
    CitizenIdRegisterUseCase(get())
}
