/*
 * Obtains Retrofit from the Koin scope and asks it to implement RequestPhysicalCardApi, ignoring
 * whatever ParametersHolder the caller supplies.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val RequestPhysicalCardApiFactory: Scope.(ParametersHolder) -> RequestPhysicalCardApi = { _ ->
    get<Retrofit>().create(RequestPhysicalCardApi::class.java)
}
