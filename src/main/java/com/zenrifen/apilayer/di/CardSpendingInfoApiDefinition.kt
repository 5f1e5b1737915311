/*
 * Supplies CardSpendingInfoApi by asking the scope's Retrofit instance to generate an
 * implementation of that interface, so Retrofit must be registered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardSpendingInfoApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal val CardSpendingInfoApiDefinition = {
        scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(CardSpendingInfoApi::class.java)
}
