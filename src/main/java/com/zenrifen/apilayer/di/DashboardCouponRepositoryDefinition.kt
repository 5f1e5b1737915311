package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object DashboardCouponRepositoryDefinition :
    (Scope, a_2) -> DashboardCouponRepository {
    /**
     * DashboardCouponRepository gets its one argument through type inference on scope.get.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        DashboardCouponRepository(
            scope.get()
        )
}
