/*
 * Builds LoginPinRepository; its two constructor arguments are each resolved from the Koin scope
 * by parameter type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.LoginPinRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoginPinRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    LoginPinRepository(
        scope.get(),
        scope.get()
    )
}
