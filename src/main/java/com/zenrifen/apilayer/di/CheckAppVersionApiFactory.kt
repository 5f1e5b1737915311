package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionApi
import app.args.InjectionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Every invocation calls Retrofit.create, returning a new CheckAppVersionApi proxy over the
 * unqualified Retrofit and its base URL.
 */
internal object CheckAppVersionApiFactory : (Scope, InjectionParameters) -> CheckAppVersionApi {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): CheckAppVersionApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                CheckAppVersionApi::class.java
            )
    }
}
