/*
 * Turns the Retrofit instance registered in the Koin scope into a CheckAppVersionApi proxy and
 * ignores any parameters the caller supplies.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CheckAppVersionApiFactory : (Scope, ParametersHolder) -> CheckAppVersionApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CheckAppVersionApi {
        // Koin throws if no Retrofit definition can be reached from this scope, and
        // Retrofit.create throws if the class is not an interface.
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                CheckAppVersionApi::class.java
            )
    }
}
