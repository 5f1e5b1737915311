package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.LorvoVoApi
import org.koin.core.scope.Scope
import parameters.ParametersArray
import retrofit2.Retrofit

// Retrofit API
internal val LorvoVoApiDefinition: Scope.(ParametersArray) -> LorvoVoApi =
    { get<Retrofit>().create(LorvoVoApi::class.java) }
