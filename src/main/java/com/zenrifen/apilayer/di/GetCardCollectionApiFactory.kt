/*
 * Asks the Koin scope for Retrofit and lets it generate a GetCardCollectionApi proxy; resolution
 * fails if no Retrofit is bound.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.GetCardCollectionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val GetCardCollectionApiFactory: Scope.(ParametersHolder) -> GetCardCollectionApi = { _ ->
    get<Retrofit>().create(GetCardCollectionApi::class.java)
}
