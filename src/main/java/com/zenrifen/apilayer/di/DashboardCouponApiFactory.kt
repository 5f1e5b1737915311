/*
 * Makes DashboardCouponApi by asking the scope's Retrofit to create a proxy that turns each
 * interface method call into an HTTP request.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.dashboard.DashboardCouponApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DashboardCouponApiFactory :
    (Scope, ParametersHolder) -> DashboardCouponApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            DashboardCouponApi::class.java
        )
}
