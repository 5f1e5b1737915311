package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.LorvoVoApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

// Retrofit API
internal val LorvoVoApiDefinition: Scope.(ParametersHolder) -> LorvoVoApi =
    { get<Retrofit>().create(LorvoVoApi::class.java) }
