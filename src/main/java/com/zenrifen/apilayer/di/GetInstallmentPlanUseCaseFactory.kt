/*
 * Wraps the resolved GetInstallmentPlanRepository in GetInstallmentPlanUseCase, the outermost of
 * the three installment-plan factories. No runtime parameters are read, so every construction
 * depends only on the scope's contents.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRepository
import com.zenrifen.apilayer.usecase.installment.GetInstallmentPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInstallmentPlanUseCaseFactory :
    (Scope, ParametersHolder) -> GetInstallmentPlanUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetInstallmentPlanUseCase {
        return GetInstallmentPlanUseCase(
            scope.get<GetInstallmentPlanRepository>(clazz = GetInstallmentPlanRepository::class, qualifier = null, parameters = null)
        )
    }
}
