/*
 * Reads dashboard coupons by handing a DashboardCouponRequest to
 * DashboardCouponRepository.dashboardCoupon and returning that Result as received, so any Failure
 * comes straight from the repository.
 */
package com.zenrifen.apilayer.usecase.dashboard

import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRepository
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class DashboardCouponUseCase(
    private val repository: DashboardCouponRepository,
) : UseCase<DashboardCouponRequest, DashboardCouponResponse>() {
    /**
     * Only params reach dashboardCoupon; the refresh argument has no effect in this override.
     */
    override suspend fun run(params: DashboardCouponRequest, refresh: Boolean): Result<Failure, DashboardCouponResponse> =
        repository.dashboardCoupon(params)
}
