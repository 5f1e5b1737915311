/*
 * Builds the ChangeLanguageApi service for Koin from the Retrofit instance registered in the same
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLanguageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChangeLanguageApiFactory :
    (Scope, ParametersHolder) -> ChangeLanguageApi {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeLanguageApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit generates a proxy that implements the interface's declared endpoints.
        return retrofit.create(ChangeLanguageApi::class.java)
    }
}
