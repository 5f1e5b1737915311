/*
 * Confirms a redemption by sending a RedeemConfirmRequest to RedeemConfirmRepository.redeemConfirm
 * and returning the repository's Result unchanged, success or Failure.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.RedeemConfirmRepository
import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RedeemConfirmUseCase(
    private val repository: RedeemConfirmRepository,
) : UseCase<RedeemConfirmRequest, RedeemConfirmResponse>() {
    /**
     * Only params are forwarded; refresh has no effect on the redeemConfirm call.
     */
    override suspend fun run(params: RedeemConfirmRequest, refresh: Boolean): Result<Failure, RedeemConfirmResponse> =
        repository.redeemConfirm(params)
}
