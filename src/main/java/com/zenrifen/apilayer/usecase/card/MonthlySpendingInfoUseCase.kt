/*
 * Wraps MonthlySpendingInfoRepository as a UseCase: run forwards the MonthlySpendingInfoRequest to
 * monthlySpendingInfo and returns its Result, success or Failure, untouched.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoRepository
import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoRequest
import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class MonthlySpendingInfoUseCase(
    private val repository: MonthlySpendingInfoRepository,
) : UseCase<MonthlySpendingInfoRequest, MonthlySpendingInfoResponse>() {
    /**
     * refresh is ignored; nothing is cached or mapped here, so each run is one repository call
     * with the given params.
     */
    override suspend fun run(params: MonthlySpendingInfoRequest, refresh: Boolean): Result<Failure, MonthlySpendingInfoResponse> =
        repository.monthlySpendingInfo(params)
}
