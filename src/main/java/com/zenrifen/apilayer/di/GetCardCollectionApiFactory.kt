package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.GetCardCollectionApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Requires a Retrofit binding in this scope, or Koin throws on resolution.
 */
val GetCardCollectionApiFactory: Scope.(a_2) -> GetCardCollectionApi = { _ ->
    get<Retrofit>().create(GetCardCollectionApi::class.java)
}
