/*
 * Builds LoginBioRepository from a single dependency resolved by type through scope.get();
 * parameters are ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.LoginBioRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoginBioRepositoryDefinition = {
        scope: Scope, _: ParametersHolder ->
    LoginBioRepository(
        scope.get(),
    )
}
