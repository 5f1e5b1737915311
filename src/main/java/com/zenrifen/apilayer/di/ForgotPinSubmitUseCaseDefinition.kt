/*
 * Builds ForgotPinSubmitUseCase with its only dependency resolved from the Koin scope; passed
 * parameters are ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custlogin.ForgotPinSubmitUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ForgotPinSubmitUseCaseDefinition = {
        scope: Scope, _: ParametersHolder ->
    ForgotPinSubmitUseCase(
        scope.get()
    )
}
