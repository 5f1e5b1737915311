package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.COnfirmPayBillByKtbApi
import app.args.InjectionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates the COnfirmPayBillByKtbApi proxy from the unqualified Retrofit. Retrofit.create rejects
 * a non-interface type with IllegalArgumentException.
 */
internal object ConfirmPayBillByKtbApiFactory : (Scope, InjectionParameters) -> COnfirmPayBillByKtbApi {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): COnfirmPayBillByKtbApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                COnfirmPayBillByKtbApi::class.java
            )
    }
}
