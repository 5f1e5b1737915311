/*
 * Exposes ChangeATMPinRequestRepository as a UseCase taking a ChangeATMPinRequestRequest; run
 * passes it to changeATMPinRequest and returns the Result, success or Failure, unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRepository
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRequest
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ChangeATMPinRequestUseCase(
    private val changeATMPinRequestRepository: ChangeATMPinRequestRepository,
) : UseCase<ChangeATMPinRequestRequest, ChangeATMPinRequestResponse>() {
    /**
     * This is a separate step from ChangeATMPinUseCase, which calls changeATMPin on its own
     * repository; refresh is not read here.
     */
    override suspend fun run(params: ChangeATMPinRequestRequest, refresh: Boolean): Result<Failure, ChangeATMPinRequestResponse> =
        changeATMPinRequestRepository.changeATMPinRequest(params)
}
