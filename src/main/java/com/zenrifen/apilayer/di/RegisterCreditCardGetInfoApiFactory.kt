package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Retrofit builds the implementation from the interface's annotations, so the scope must provide a
 * Retrofit.
 */
val RegisterCreditCardGetInfoApiFactory: Scope.(a_2) -> RegisterCreditCardGetInfoApi = { _ ->
    get<Retrofit>().create(RegisterCreditCardGetInfoApi::class.java)
}
