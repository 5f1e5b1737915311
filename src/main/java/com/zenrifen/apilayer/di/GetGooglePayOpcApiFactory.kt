package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetGooglePayOpcApiFactory :
    (Scope, a_2) -> GetGooglePayOpcApi {
    /**
     * The returned proxy uses the scope's Retrofit client, base URL and converters.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            GetGooglePayOpcApi::class.java
        )
}
