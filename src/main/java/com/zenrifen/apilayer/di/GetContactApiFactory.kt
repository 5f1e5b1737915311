/*
 * Builds the GetContactApi service for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.GetContactApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetContactApiFactory :
    (Scope, ParametersHolder) -> GetContactApi {
    override fun invoke(scope: Scope, params: ParametersHolder): GetContactApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit implements the interface at runtime from its annotated methods.
        return retrofit.create(GetContactApi::class.java)
    }
}
