/*
 * Creates GetGooglePayOpcApi from the Retrofit registered in the scope; create yields a proxy
 * mapping each interface method to an HTTP call.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetGooglePayOpcApiFactory :
    (Scope, ParametersHolder) -> GetGooglePayOpcApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            GetGooglePayOpcApi::class.java
        )
}
