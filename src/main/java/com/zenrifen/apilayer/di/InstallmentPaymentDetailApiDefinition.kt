/*
 * Provides the installment payment detail API as a Retrofit proxy, which
 * InstallmentPaymentDetailRepositoryDefinition then requests from Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object InstallmentPaymentDetailApiDefinition :
    (Scope, ParametersHolder) -> InstallmentPaymentDetailApi {
    /**
     * Retrofit checks the endpoint annotations when a method is first called, so a malformed
     * declaration fails there rather than here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InstallmentPaymentDetailApi =
        scope.get<Retrofit>()
            .create(InstallmentPaymentDetailApi::class.java)
}
