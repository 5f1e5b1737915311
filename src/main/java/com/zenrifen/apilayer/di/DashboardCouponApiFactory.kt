package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.dashboard.DashboardCouponApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DashboardCouponApiFactory :
    (Scope, a_2) -> DashboardCouponApi {
    /**
     * Creating the proxy here ties DashboardCouponApi to the scope's configured Retrofit instance.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            DashboardCouponApi::class.java
        )
}
