/*
 * Builds a DashboardCouponRepository for Koin, resolving its one constructor dependency from the
 * scope; resolution throws if nothing of that type is registered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardCouponRepositoryDefinition :
    (Scope, ParametersHolder) -> DashboardCouponRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DashboardCouponRepository(
            scope.get()
        )
}
