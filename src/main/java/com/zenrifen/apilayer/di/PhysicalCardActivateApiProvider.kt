package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PhysicalCardActivateApiProvider : (Scope, a_2) -> PhysicalCardActivateApi {

    override fun invoke(scope: Scope, params: a_2): PhysicalCardActivateApi {
        // Each invocation calls Retrofit.create again, which yields a fresh proxy unless Koin
        // caches the result.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(PhysicalCardActivateApi::class.java)
    }
}
