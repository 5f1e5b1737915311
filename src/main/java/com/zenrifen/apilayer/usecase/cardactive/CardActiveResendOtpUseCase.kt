/*
 * Adapts CardActiveResendOtpRepository to the UseCase contract: the CardActiveResendOtpRequest
 * goes unchanged to cardActiveResendOtp and its Result returns unchanged.
 */
package com.zenrifen.apilayer.usecase.cardactive

import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CardActiveResendOtpUseCase(
    private val repository: CardActiveResendOtpRepository,
) : UseCase<CardActiveResendOtpRequest, CardActiveResendOtpResponse>() {
    /**
     * refresh is ignored, and nothing here limits or counts repeated calls, so each run reaches
     * the repository again.
     */
    override suspend fun run(params: CardActiveResendOtpRequest, refresh: Boolean): Result<Failure, CardActiveResendOtpResponse> =
        repository.cardActiveResendOtp(params)
}
