package com.zenrifen.apilayer.di

import com.zenrifen.networks.base.provideRetrofit
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Provides Retrofit singleton. Gets the base URL from Koin by the "BASE_HTTP_URL" qualifier.
 */
internal val retrofitDefinition: Definition<Retrofit> =
    { provideRetrofit(get<OkHttpClient>(), get<String>(named("BASE_HTTP_URL"))) }

internal var sslSkipRetrofitDefinition: Scope.(ParametersHolder) -> Retrofit = { parametersHolder ->
    provideRetrofit(
        get<OkHttpClient>(named("Remoted_SSL_SKIP")),
        get<String>(named("BASE_URL"))
    )
}
