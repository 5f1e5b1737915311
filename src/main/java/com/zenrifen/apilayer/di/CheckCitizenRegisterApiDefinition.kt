package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterApi
import org.koin.core.scope.Scope
import parameters.ParametersArray
import retrofit2.Retrofit

// Retrofit API
internal val CheckCitizenRegisterApiDefinition: Scope.(ParametersArray) -> CheckCitizenRegisterApi =
    { get<Retrofit>().create(CheckCitizenRegisterApi::class.java) }
