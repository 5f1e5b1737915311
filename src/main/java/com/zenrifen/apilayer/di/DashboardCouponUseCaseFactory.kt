package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.dashboard.DashboardCouponUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object DashboardCouponUseCaseFactory :
    (Scope, a_2) -> DashboardCouponUseCase {
    /**
     * Koin resolves the argument from this scope and throws if no definition matches.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        DashboardCouponUseCase(
            scope.get()
        )
}
