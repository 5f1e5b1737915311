/*
 * Creates GetConsentApi through the Retrofit held in the Koin scope, so its calls share that
 * instance's base URL and converters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.GetConsentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetConsentApiFactory :
    (Scope, ParametersHolder) -> GetConsentApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            GetConsentApi::class.java
        )
}
