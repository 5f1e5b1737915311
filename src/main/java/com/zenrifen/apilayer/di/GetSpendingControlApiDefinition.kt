/*
 * Creates GetSpendingControlApi as a Retrofit-generated implementation, using the Retrofit
 * resolved from the Koin scope; passed parameters are ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetSpendingControlApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal val GetSpendingControlApiDefinition: Scope.(ParametersHolder) -> GetSpendingControlApi =
    { get<Retrofit>().create(GetSpendingControlApi::class.java) }
