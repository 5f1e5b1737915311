/*
 * Supplies UpdateLorvoVoApi as an implementation that the scope's Retrofit instance generates.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UpdateLorvoVoApiFactory : (Scope, ParametersHolder) -> UpdateLorvoVoApi {
    /**
     * Each call creates a new proxy, and Koin throws if Retrofit is undefined.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.get<Retrofit>().create(UpdateLorvoVoApi::class.java)
}
