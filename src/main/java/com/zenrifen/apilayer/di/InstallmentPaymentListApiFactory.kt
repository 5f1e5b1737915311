package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListApi
import app.args.InjectionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates the InstallmentPaymentListApi proxy from the scope's unqualified Retrofit, so it shares
 * that instance's HTTP client and converters.
 */
internal object InstallmentPaymentListApiFactory : (Scope, InjectionParameters) -> InstallmentPaymentListApi {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): InstallmentPaymentListApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                InstallmentPaymentListApi::class.java
            )
    }
}
