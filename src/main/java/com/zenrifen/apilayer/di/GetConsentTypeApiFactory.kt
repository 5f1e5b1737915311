/*
 * Turns the GetConsentTypeApi interface into a working client via the scope's Retrofit, whose
 * create builds a proxy for its declared endpoints.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetConsentTypeApiFactory :
    (Scope, ParametersHolder) -> GetConsentTypeApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            GetConsentTypeApi::class.java
        )
}
