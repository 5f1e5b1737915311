package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetConsentApiFactory :
    (Scope, a_2) -> GetConsentApi {
    /**
     * Endpoints come from GetConsentApi's annotations; base URL and converters come from the
     * scoped Retrofit.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            GetConsentApi::class.java
        )
}
