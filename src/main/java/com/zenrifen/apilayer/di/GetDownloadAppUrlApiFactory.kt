/*
 * Asks the scope's Retrofit to generate a GetDownloadAppUrlApi implementation. Koin raises an
 * error if Retrofit cannot be resolved, and Retrofit rejects the class if it is not an interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetDownloadAppUrlApiFactory : (Scope, ParametersHolder) -> GetDownloadAppUrlApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetDownloadAppUrlApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                GetDownloadAppUrlApi::class.java
            )
    }
}
