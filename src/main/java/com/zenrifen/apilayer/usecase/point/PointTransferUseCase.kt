/*
 * Transfers points by delegating a PointTransferRequest to PointTransferRepository.pointTransfer
 * and returning that Result as received; this class adds no amount checks or error handling.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.PointTransferRepository
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.PointTransferResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class PointTransferUseCase(
    private val pointTransferRepository: PointTransferRepository,
) : UseCase<PointTransferRequest, PointTransferResponse>() {
    /**
     * The refresh argument is accepted to match the override but never read here.
     */
    override suspend fun run(params: PointTransferRequest, refresh: Boolean): Result<Failure, PointTransferResponse> =
        pointTransferRepository.pointTransfer(params)
}
