/*
 * Creates the QR info network interface by asking the scope's Retrofit instance for a proxy.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.GetQrInfoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetQrInfoApiDefinition :
    (Scope, ParametersHolder) -> GetQrInfoApi {
    /**
     * Fails if no Retrofit resolves from the scope or if GetQrInfoApi is not an interface.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetQrInfoApi =
        scope.get<Retrofit>()
            .create(GetQrInfoApi::class.java)
}
