/*
 * Creates the ConfirmEmailApi client by having the scope's Retrofit instance generate an
 * implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.ConfirmEmailApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ConfirmEmailApiFactory =
    { scope: Scope, _: ParametersHolder ->
        scope.get<Retrofit>().create(ConfirmEmailApi::class.java)
    }
