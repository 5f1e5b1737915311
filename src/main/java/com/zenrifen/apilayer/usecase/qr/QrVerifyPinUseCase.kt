/*
 * Adapts QrVerifyPinRepository.verifyPin to the UseCase contract: a QrVerifyPinRequest goes in,
 * and a Result of Failure or QrVerifyPinResponse comes out.
 */
package com.zenrifen.apilayer.usecase.qr

import com.zenrifen.apilayer.repository.qr.QrVerifyPinRepository
import com.zenrifen.apilayer.repository.qr.QrVerifyPinRequest
import com.zenrifen.apilayer.repository.qr.QrVerifyPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class QrVerifyPinUseCase(
    private val repository: QrVerifyPinRepository,
) : UseCase<QrVerifyPinRequest, QrVerifyPinResponse>() {
    /**
     * The repository alone decides whether the outcome is a Failure; this method only returns it.
     */
    override suspend fun run(params: QrVerifyPinRequest, refresh: Boolean): Result<Failure, QrVerifyPinResponse> =
        repository.verifyPin(params)
}
