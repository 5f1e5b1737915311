package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetLorleMexLineApi

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import retrofit2.Retrofit

//TEMP CL
private val GetLorleMexLineApiProvider = {
    scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(GetLorleMexLineApi::class.java)
}
