/*
 * Supplies the flexi-installment network interface to Koin as a Retrofit-generated proxy.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FlexiInstallmentApiDefinition :
    (Scope, ParametersHolder) -> FlexiInstallmentApi {
    /**
     * Relies on a Retrofit instance already resolvable in the scope, and each create call builds a
     * new proxy object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FlexiInstallmentApi =
        scope.get<Retrofit>()
            .create(FlexiInstallmentApi::class.java)
}
