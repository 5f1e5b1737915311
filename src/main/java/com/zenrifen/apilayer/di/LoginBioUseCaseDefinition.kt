/*
 * Koin factory lambda that creates LoginBioUseCase with its one constructor dependency taken from
 * the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custlogin.LoginBioUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoginBioUseCaseDefinition = {
        scope: Scope, _: ParametersHolder ->
    LoginBioUseCase(
        scope.get(),
    )
}
