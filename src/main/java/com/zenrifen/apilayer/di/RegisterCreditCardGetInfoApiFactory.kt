/*
 * Produces a RegisterCreditCardGetInfoApi client: fetches Retrofit from the calling Koin scope,
 * then lets Retrofit.create implement the interface's declared calls.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val RegisterCreditCardGetInfoApiFactory: Scope.(ParametersHolder) -> RegisterCreditCardGetInfoApi = { _ ->
    get<Retrofit>().create(RegisterCreditCardGetInfoApi::class.java)
}
