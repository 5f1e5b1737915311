/*
 * Fetches the dashboard by passing a DashboardRequest to DashboardRepository.dashboardInfo and
 * returning its raw DashboardResponse Result, with no mapping of the card types.
 */
package com.zenrifen.apilayer.usecase.dashboard

import com.zenrifen.apilayer.repository.dashboard.DashboardRepository
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetDashboardUseCase(
    private val repository: DashboardRepository,
) : UseCase<DashboardRequest, DashboardResponse>() {
    /**
     * refresh is not forwarded, so every call asks dashboardInfo the same way.
     */
    override suspend fun run(params: DashboardRequest, refresh: Boolean): Result<Failure, DashboardResponse> =
        repository.dashboardInfo(params)
}
