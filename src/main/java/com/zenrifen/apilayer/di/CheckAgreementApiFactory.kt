/*
 * Creates the CheckAgreementApi client by having the Retrofit instance from the Koin scope
 * generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.CheckAgreementApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val CheckAgreementApiFactory =
    { scope: Scope, _: ParametersHolder ->
        scope.get<Retrofit>().create(CheckAgreementApi::class.java)
    }
