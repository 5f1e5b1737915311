/*
 * Builds SaveConsentApi by having the Retrofit found in the Koin scope create a proxy that
 * implements the interface's declared endpoints.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.SaveConsentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SaveConsentApiFactory :
    (Scope, ParametersHolder) -> SaveConsentApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            SaveConsentApi::class.java
        )
}
