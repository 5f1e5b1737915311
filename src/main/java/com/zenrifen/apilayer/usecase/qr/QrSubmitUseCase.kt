/*
 * Runs QrSubmitRepository.qrSubmit under the UseCase contract: a QrSubmitRequest goes in, and a
 * Result of Failure or QrSubmitResponse comes out.
 */
package com.zenrifen.apilayer.usecase.qr

import com.zenrifen.apilayer.repository.qr.QrSubmitRepository
import com.zenrifen.apilayer.repository.qr.QrSubmitRequest
import com.zenrifen.apilayer.repository.qr.QrSubmitResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class QrSubmitUseCase(
    private val repository: QrSubmitRepository,
) : UseCase<QrSubmitRequest, QrSubmitResponse>() {
    /**
     * Forwards params as given and returns the Result unchanged.
     */
    override suspend fun run(params: QrSubmitRequest, refresh: Boolean): Result<Failure, QrSubmitResponse> =
        repository.qrSubmit(params)
}
