package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object InstallmentPaymentDetailApiDefinition :
    (Scope, a_2) -> InstallmentPaymentDetailApi {
    /**
     * Retrofit's create builds a proxy implementing the interface, and a fresh proxy comes back on
     * each invoke.
     */
    override fun invoke(scope: Scope, params: a_2): InstallmentPaymentDetailApi =
        scope.a<Retrofit>(null, Retrofit::class, null)
            .create(InstallmentPaymentDetailApi::class.java)
}
