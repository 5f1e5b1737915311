package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.CardStatusApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Uses whichever Retrofit the scope holds, including its base URL and converters.
 */
val CardStatusApiFactory: Scope.(a_2) -> CardStatusApi = { _ ->
    get<Retrofit>().create(CardStatusApi::class.java)
}
