/*
 * Builds GetInstallmentPlanRepository from the scope's GetInstallmentPlanApi proxy and its
 * EncryptionHelper, passed in that order.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanApi
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInstallmentPlanRepositoryFactory :
    (Scope, ParametersHolder) -> GetInstallmentPlanRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetInstallmentPlanRepository {
        // If either type has no reachable definition, Koin throws before the constructor runs. The
        // ParametersHolder received here is never forwarded to the lookups.
        return GetInstallmentPlanRepository(
            scope.get<GetInstallmentPlanApi>(clazz = GetInstallmentPlanApi::class, qualifier = null, parameters = null),
            scope.get<EncryptionHelper>(clazz = EncryptionHelper::class, qualifier = null, parameters = null)
        )
    }
}
