/*
 * Fetches an installment plan by passing a GetInstallmentPlanRequest to
 * GetInstallmentPlanRepository.getInstallmentPlan and returning that Result exactly as it comes,
 * with no mapping or error handling.
 */
package com.zenrifen.apilayer.usecase.installment

import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRepository
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRequest
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetInstallmentPlanUseCase(
    private val repository: GetInstallmentPlanRepository,
) : UseCase<GetInstallmentPlanRequest, GetInstallmentPlanResponse>() {
    /**
     * refresh is required by the UseCase override but has no effect; getInstallmentPlan receives
     * only params.
     */
    override suspend fun run(params: GetInstallmentPlanRequest, refresh: Boolean): Result<Failure, GetInstallmentPlanResponse> =
        repository.getInstallmentPlan(params)
}
