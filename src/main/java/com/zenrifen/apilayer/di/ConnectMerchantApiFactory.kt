/*
 * Builds the ConnectMerchantApi service for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ConnectMerchantApiFactory : (Scope, ParametersHolder) -> ConnectMerchantApi {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectMerchantApi {
        val retrofit = scope.get<Retrofit>()
        // The generated client uses the base URL and converters that this Retrofit instance was
        // configured with.
        return retrofit.create(ConnectMerchantApi::class.java)
    }
}
