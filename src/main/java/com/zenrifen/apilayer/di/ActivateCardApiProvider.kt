/*
 * Builds the ActivateCardApi client for Koin by having the Retrofit resolved from the scope
 * generate an implementation of the interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ActivateCardApi

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import retrofit2.Retrofit

private val ActivateCardApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(ActivateCardApi::class.java)
}
