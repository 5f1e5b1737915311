package com.zenrifen.apilayer.di

import com.zenrifen.networks.base.provideRetrofit
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var RetrofitDefinition: Scope.(jb.a_2) -> Retrofit = { parametersHolder ->
    provideRetrofit(
        get<OkHttpClient>(kotlin.reflect.jvm.internal.impl.resolve.b.F("Remoted_SSL_SKIP")),
        get<String>(kotlin.reflect.jvm.internal.impl.resolve.b.F("BASE_URL"))
    )
}
