/*
 * Creates ResetSpendingControlApi through the Retrofit resolved from the Koin scope, which
 * generates the interface implementation; the lambda discards its parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ResetSpendingControlApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

internal val ResetSpendingControlApiDefinition: Scope.(ParametersHolder) -> ResetSpendingControlApi =
    { _ ->
        get<Retrofit>().create(ResetSpendingControlApi::class.java)
    }
