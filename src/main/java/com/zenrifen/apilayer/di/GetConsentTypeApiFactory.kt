package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetConsentTypeApiFactory :
    (Scope, a_2) -> GetConsentTypeApi {
    /**
     * Retrofit implements GetConsentTypeApi from its annotations, using the Retrofit instance
     * bound in this scope.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            GetConsentTypeApi::class.java
        )
}
