package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoApi
import app.args.InjectionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Proxies KtbAccountInfoApi through the unqualified Retrofit binding, so that instance's base URL
 * and converters govern every call.
 */
internal object KtbAccountInfoApiFactory : (Scope, InjectionParameters) -> KtbAccountInfoApi {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): KtbAccountInfoApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                KtbAccountInfoApi::class.java
            )
    }
}
