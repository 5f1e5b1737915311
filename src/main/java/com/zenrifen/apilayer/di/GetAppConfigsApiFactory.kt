package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Each call creates a new Retrofit proxy, because the a_2 argument is discarded.
 */
val GetAppConfigsApiFactory: Scope.(a_2) -> GetAppConfigsApi = { _ ->
    get<Retrofit>().create(GetAppConfigsApi::class.java)
}
