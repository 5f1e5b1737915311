/*
 * Supplies LoginBioApi as a Retrofit-generated implementation, using the Retrofit instance
 * registered in the same Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.LoginBioApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal val LoginBioApiDefinition = {
        scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(LoginBioApi::class.java)
}
