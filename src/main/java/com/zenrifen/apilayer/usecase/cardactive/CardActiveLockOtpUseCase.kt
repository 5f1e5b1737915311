/*
 * Wraps CardActiveLockOtpRepository as a UseCase, sending the CardActiveLockOtpRequest to
 * cardActiveLockOtp and returning that Result, success or Failure, unchanged.
 */
package com.zenrifen.apilayer.usecase.cardactive

import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CardActiveLockOtpUseCase(
    private val repository: CardActiveLockOtpRepository,
) : UseCase<CardActiveLockOtpRequest, CardActiveLockOtpResponse>() {
    /**
     * refresh is never read, and this class imposes no order on the other cardactive OTP calls;
     * each is a separate UseCase.
     */
    override suspend fun run(params: CardActiveLockOtpRequest, refresh: Boolean): Result<Failure, CardActiveLockOtpResponse> =
        repository.cardActiveLockOtp(params)
}
