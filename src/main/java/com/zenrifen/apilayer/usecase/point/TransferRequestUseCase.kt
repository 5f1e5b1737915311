/*
 * Adapts TransferRequestRepository.transferRequest to the UseCase contract: a RedeemRequest goes
 * in, and a Result holding either a Failure or a RedeemResponse comes out.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.apilayer.repository.point.TransferRequestRepository
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class TransferRequestUseCase(
    private val repository: TransferRequestRepository,
) : UseCase<RedeemRequest, RedeemResponse>() {
    /**
     * Forwards params as given and returns the Result without mapping it.
     */
    override suspend fun run(params: RedeemRequest, refresh: Boolean): Result<Failure, RedeemResponse> =
        repository.transferRequest(params)
}
