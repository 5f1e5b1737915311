package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The interface's annotations define the requests, and Retrofit supplies the implementation.
 */
val RequestPhysicalCardApiFactory: Scope.(a_2) -> RequestPhysicalCardApi = { _ ->
    get<Retrofit>().create(RequestPhysicalCardApi::class.java)
}
