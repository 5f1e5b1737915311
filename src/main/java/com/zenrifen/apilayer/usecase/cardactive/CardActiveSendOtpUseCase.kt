/*
 * Exposes CardActiveSendOtpRepository as a UseCase, forwarding each CardActiveSendOtpRequest to
 * cardActiveSendOtp and handing back its Result, success or Failure, as is.
 */
package com.zenrifen.apilayer.usecase.cardactive

import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CardActiveSendOtpUseCase(
    private val repository: CardActiveSendOtpRepository,
) : UseCase<CardActiveSendOtpRequest, CardActiveSendOtpResponse>() {
    /**
     * The refresh flag does not change the call, and no state is kept here between a send and any
     * later verify.
     */
    override suspend fun run(params: CardActiveSendOtpRequest, refresh: Boolean): Result<Failure, CardActiveSendOtpResponse> =
        repository.cardActiveSendOtp(params)
}
