package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ConnectMerchantApiFactory : (Scope, a_2) -> ConnectMerchantApi {
    override fun invoke(scope: Scope, params: a_2): ConnectMerchantApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit checks here that ConnectMerchantApi is an interface and throws
        // IllegalArgumentException otherwise.
        return retrofit.create(ConnectMerchantApi::class.java)
    }
}
