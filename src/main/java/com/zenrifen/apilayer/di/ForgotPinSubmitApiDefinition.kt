/*
 * Creates the ForgotPinSubmitApi service by having the Retrofit resolved from the scope implement
 * that interface at runtime.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal val ForgotPinSubmitApiDefinition = {
        scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(ForgotPinSubmitApi::class.java)
}
