/*
 * Koin definition that builds the RequestLorleMexLineApi client by having the scope's Retrofit
 * generate the interface implementation.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.RequestLorleMexLineApi

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import retrofit2.Retrofit

private val RequestLorleMexLineApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(RequestLorleMexLineApi::class.java)
}
