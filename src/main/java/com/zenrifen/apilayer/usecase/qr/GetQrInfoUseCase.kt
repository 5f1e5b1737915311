/*
 * Wraps GetQrInfoRepository.getQrInfo as a UseCase that maps a GetQrInfoRequest to a Result of
 * Failure or GetQrInfoResponse.
 */
package com.zenrifen.apilayer.usecase.qr

import com.zenrifen.apilayer.repository.qr.GetQrInfoRepository
import com.zenrifen.apilayer.repository.qr.GetQrInfoRequest
import com.zenrifen.apilayer.repository.qr.GetQrInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetQrInfoUseCase(
    private val repository: GetQrInfoRepository,
) : UseCase<GetQrInfoRequest, GetQrInfoResponse>() {
    /**
     * The repository does all the work, including producing any Failure.
     */
    override suspend fun run(params: GetQrInfoRequest, refresh: Boolean): Result<Failure, GetQrInfoResponse> =
        repository.getQrInfo(params)
}
