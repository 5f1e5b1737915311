/*
 * Creates UpdateSpendingControlApi through the Retrofit resolved from the Koin scope, which
 * generates the interface implementation; the lambda discards its parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.UpdateSpendingControlApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal val UpdateSpendingControlApiDefinition: Scope.(ParametersHolder) -> UpdateSpendingControlApi =
    { _ ->
        get<Retrofit>().create(UpdateSpendingControlApi::class.java)
    }
