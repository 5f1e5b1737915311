/*
 * Exposes QrForeverSubmitRepository.qrForeverSubmit as a UseCase that goes from a
 * QrForeverSubmitRequest to a Result of Failure or QrForeverSubmitResponse.
 */
package com.zenrifen.apilayer.usecase.qr

import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRepository
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRequest
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class QrForeverSubmitUseCase(
    private val repository: QrForeverSubmitRepository,
) : UseCase<QrForeverSubmitRequest, QrForeverSubmitResponse>() {
    /**
     * Makes a single repository call per run; params go through unchanged and the Result comes
     * back unmapped.
     */
    override suspend fun run(params: QrForeverSubmitRequest, refresh: Boolean): Result<Failure, QrForeverSubmitResponse> =
        repository.qrForeverSubmit(params)
}
