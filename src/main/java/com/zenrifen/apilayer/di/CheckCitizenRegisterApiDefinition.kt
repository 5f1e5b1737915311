package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

// Retrofit API
internal val CheckCitizenRegisterApiDefinition: Scope.(ParametersHolder) -> CheckCitizenRegisterApi =
    { get<Retrofit>().create(CheckCitizenRegisterApi::class.java) }
