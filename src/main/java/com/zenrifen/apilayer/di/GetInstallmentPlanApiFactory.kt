/*
 * Creates the GetInstallmentPlanApi client from the Retrofit instance in the Koin scope, giving
 * GetInstallmentPlanRepositoryFactory the interface implementation it looks up by type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetInstallmentPlanApiFactory : (Scope, ParametersHolder) -> GetInstallmentPlanApi {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetInstallmentPlanApi {
        return scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
            .create(
                GetInstallmentPlanApi::class.java
            )
    }
}
