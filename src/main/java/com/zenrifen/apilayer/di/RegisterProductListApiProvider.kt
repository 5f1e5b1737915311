package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterProductListApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RegisterProductListApiProvider : (Scope, a_2) -> RegisterProductListApi {

    override fun invoke(scope: Scope, params: a_2): RegisterProductListApi {
        // A missing Retrofit definition makes Koin throw here rather than return null.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(RegisterProductListApi::class.java)
    }
}
