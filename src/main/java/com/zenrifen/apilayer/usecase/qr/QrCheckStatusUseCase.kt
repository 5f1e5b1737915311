/*
 * Adapts QrCheckStatusRepository.checkStatus to the UseCase contract, giving a Result of Failure
 * or QrCheckStatusResponse for each QrCheckStatusRequest.
 */
package com.zenrifen.apilayer.usecase.qr

import com.zenrifen.apilayer.repository.qr.QrCheckStatusRepository
import com.zenrifen.apilayer.repository.qr.QrCheckStatusRequest
import com.zenrifen.apilayer.repository.qr.QrCheckStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class QrCheckStatusUseCase(
    private val repository: QrCheckStatusRepository,
) : UseCase<QrCheckStatusRequest, QrCheckStatusResponse>() {
    /**
     * Calls checkStatus once per run with params unchanged and returns its Result.
     */
    override suspend fun run(params: QrCheckStatusRequest, refresh: Boolean): Result<Failure, QrCheckStatusResponse> =
        repository.checkStatus(params)
}
