package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineApi

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import retrofit2.Retrofit

//TEMP CL
private val ConfirmLorleMexLineApiProvider = {
    scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(ConfirmLorleMexLineApi::class.java)
}
