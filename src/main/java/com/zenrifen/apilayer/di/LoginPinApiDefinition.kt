/*
 * Creates the LoginPinApi service by having the scope's Retrofit instance generate an
 * implementation of the interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.LoginPinApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal val LoginPinApiDefinition = {
        scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(LoginPinApi::class.java)
}
