/*
 * Resolves the scope's Retrofit and returns a proxy that implements COnfirmPayBillByKtbApi, the
 * type that ConfirmPayBillByKtbRepositoryFactory requests from the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.COnfirmPayBillByKtbApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ConfirmPayBillByKtbApiFactory : (Scope, ParametersHolder) -> COnfirmPayBillByKtbApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): COnfirmPayBillByKtbApi {
        // create runs on every invoke, so each call to this factory yields a new proxy object.
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                COnfirmPayBillByKtbApi::class.java
            )
    }
}
