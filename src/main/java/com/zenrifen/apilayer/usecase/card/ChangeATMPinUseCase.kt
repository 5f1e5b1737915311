/*
 * Wraps ChangeATMPinRepository as a UseCase: each ChangeATMPinRequest is forwarded to changeATMPin
 * and its Result is returned as it comes.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.ChangeATMPinRepository
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequest
import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ChangeATMPinUseCase(
    private val changeATMPinRepository: ChangeATMPinRepository,
) : UseCase<ChangeATMPinRequest, ChangeATMPinResponse>() {
    /**
     * The refresh flag is ignored, and the params go over unchanged, so nothing here checks or
     * alters the request first.
     */
    override suspend fun run(params: ChangeATMPinRequest, refresh: Boolean): Result<Failure, ChangeATMPinResponse> =
        changeATMPinRepository.changeATMPin(params)
}
