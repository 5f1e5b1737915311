package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetMerchantListApiFactory : (Scope, a_2) -> GetMerchantListApi {
    override fun invoke(scope: Scope, params: a_2): GetMerchantListApi {
        val retrofit = scope.get<Retrofit>()
        // The proxy inherits the scoped Retrofit's base URL, converters and client configuration.
        return retrofit.create(GetMerchantListApi::class.java)
    }
}
