/*
 * Produces the GetAvailableTransactionApi client by having the scope's Retrofit instance generate
 * a proxy for the interface. GetAvailableTransactionRepositoryFactory requests this type from the
 * same scope, and the ParametersHolder is never read.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetAvailableTransactionApiFactory : (Scope, ParametersHolder) -> GetAvailableTransactionApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetAvailableTransactionApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                GetAvailableTransactionApi::class.java
            )
    }
}
