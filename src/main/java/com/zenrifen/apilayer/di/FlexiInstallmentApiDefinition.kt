package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FlexiInstallmentApiDefinition :
    (Scope, a_2) -> FlexiInstallmentApi {
    /**
     * Retrofit's create only accepts an interface, so FlexiInstallmentApi must stay declared as
     * one.
     */
    override fun invoke(scope: Scope, params: a_2): FlexiInstallmentApi =
        scope.a<Retrofit>(null, Retrofit::class, null)
            .create(FlexiInstallmentApi::class.java)
}
