/*
 * Koin definition lambda producing a DeletePushUseCase, with its one dependency looked up in the
 * calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.usecase.pushnoti.DeletePushUseCase
import org.koin.core.scope.Scope

internal var DeletePushUseCaseDefinition: Scope.(ParametersHolder) -> DeletePushUseCase = { parametersHolder ->
    DeletePushUseCase(get())
}
