package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlApi
import app.args.InjectionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Each invocation calls Retrofit.create, which returns a fresh proxy for GetDownloadAppUrlApi
 * backed by the scope's unqualified Retrofit.
 */
internal object GetDownloadAppUrlApiFactory : (Scope, InjectionParameters) -> GetDownloadAppUrlApi {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): GetDownloadAppUrlApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                GetDownloadAppUrlApi::class.java
            )
    }
}
