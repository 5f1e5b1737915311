/*
 * Generates the KtbAccountInfoApi client from the scope's Retrofit instance. The result is a
 * Retrofit proxy, so its calls use that Retrofit's base URL and converters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object KtbAccountInfoApiFactory : (Scope, ParametersHolder) -> KtbAccountInfoApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): KtbAccountInfoApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                KtbAccountInfoApi::class.java
            )
    }
}
