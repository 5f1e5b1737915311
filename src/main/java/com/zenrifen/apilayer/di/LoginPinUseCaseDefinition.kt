/*
 * Creates LoginPinUseCase, resolving its single dependency from the scope and ignoring call-time
 * parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custlogin.LoginPinUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoginPinUseCaseDefinition = {
        scope: Scope, _: ParametersHolder ->
    LoginPinUseCase(
        scope.get()
    )
}
