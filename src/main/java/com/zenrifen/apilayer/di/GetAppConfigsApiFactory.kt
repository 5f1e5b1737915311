package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Each call creates a new Retrofit proxy, because the ParametersHolder argument is discarded.
 */
val GetAppConfigsApiFactory: Scope.(ParametersHolder) -> GetAppConfigsApi = { _ ->
    get<Retrofit>().create(GetAppConfigsApi::class.java)
}
