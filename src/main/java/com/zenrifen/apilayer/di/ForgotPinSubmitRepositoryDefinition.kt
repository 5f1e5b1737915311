/*
 * Koin definition for ForgotPinSubmitRepository; its two constructor dependencies are resolved
 * from the scope by type, and parameters are unused.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ForgotPinSubmitRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    ForgotPinSubmitRepository(
        scope.get(),
        scope.get()
    )
}
