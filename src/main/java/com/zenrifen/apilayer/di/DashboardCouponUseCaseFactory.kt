/*
 * Builds a DashboardCouponUseCase, letting Koin infer its single dependency's type from the
 * constructor and resolve it from the given scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.dashboard.DashboardCouponUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardCouponUseCaseFactory :
    (Scope, ParametersHolder) -> DashboardCouponUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DashboardCouponUseCase(
            scope.get()
        )
}
