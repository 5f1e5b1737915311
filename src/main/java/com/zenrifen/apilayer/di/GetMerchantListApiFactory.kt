/*
 * Builds the GetMerchantListApi service for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetMerchantListApiFactory : (Scope, ParametersHolder) -> GetMerchantListApi {
    override fun invoke(scope: Scope, params: ParametersHolder): GetMerchantListApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit generates a proxy implementing the interface's declared endpoints.
        return retrofit.create(GetMerchantListApi::class.java)
    }
}
