/*
 * Produces InstallmentPaymentListApi by letting the scope's Retrofit generate a proxy, calling
 * create again on each invoke. InstallmentPaymentListRepositoryFactory requests this type from the
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object InstallmentPaymentListApiFactory : (Scope, ParametersHolder) -> InstallmentPaymentListApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): InstallmentPaymentListApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                InstallmentPaymentListApi::class.java
            )
    }
}
