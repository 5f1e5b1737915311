/*
 * Wraps QrGenRepository.genQr as a UseCase that turns a QrGenRequest into a Result of Failure or
 * QrGenResponse.
 */
package com.zenrifen.apilayer.usecase.qr

import com.zenrifen.apilayer.repository.qr.QrGenRepository
import com.zenrifen.apilayer.repository.qr.QrGenRequest
import com.zenrifen.apilayer.repository.qr.QrGenResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class QrGenUseCase(
    private val repository: QrGenRepository,
) : UseCase<QrGenRequest, QrGenResponse>() {
    /**
     * Returns the repository's Result directly, without mapping it.
     */
    override suspend fun run(params: QrGenRequest, refresh: Boolean): Result<Failure, QrGenResponse> =
        repository.genQr(params)
}
