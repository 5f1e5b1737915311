/*
 * Koin definition that has the scope's Retrofit generate the FavCardApi implementation.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.FavCardApi

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import retrofit2.Retrofit

private val FavCardApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(FavCardApi::class.java)
}
