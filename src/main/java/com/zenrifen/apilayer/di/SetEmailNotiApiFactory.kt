/*
 * Builds the SetEmailNotiApi service for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.SetEmailNotiApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SetEmailNotiApiFactory :
    (Scope, ParametersHolder) -> SetEmailNotiApi {
    override fun invoke(scope: Scope, params: ParametersHolder): SetEmailNotiApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit implements the interface at runtime from its annotated methods.
        return retrofit.create(SetEmailNotiApi::class.java)
    }
}
