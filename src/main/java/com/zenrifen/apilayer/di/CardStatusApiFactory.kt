/*
 * Builds the CardStatusApi client, via Koin, from whatever Retrofit instance the calling scope
 * resolves.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.CardStatusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val CardStatusApiFactory: Scope.(ParametersHolder) -> CardStatusApi = { _ ->
    get<Retrofit>().create(CardStatusApi::class.java)
}
