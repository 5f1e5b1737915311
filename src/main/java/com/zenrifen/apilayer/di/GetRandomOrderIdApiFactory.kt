/*
 * Builds the GetRandomOrderIdApi service for Koin by getting the scope's Retrofit instance and
 * having Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.GetRandomOrderIdApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetRandomOrderIdApiFactory : (Scope, ParametersHolder) -> GetRandomOrderIdApi {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRandomOrderIdApi {
        return scope.get<Retrofit>().create(GetRandomOrderIdApi::class.java)
    }
}
