/*
 * Wraps CardActiveVerifyOtpRepository as a UseCase: run passes the CardActiveVerifyOtpRequest to
 * cardActiveVerifyOtp and returns that Result without change.
 */
package com.zenrifen.apilayer.usecase.cardactive

import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CardActiveVerifyOtpUseCase(
    private val repository: CardActiveVerifyOtpRepository,
) : UseCase<CardActiveVerifyOtpRequest, CardActiveVerifyOtpResponse>() {
    /**
     * refresh is unused; the request is forwarded as given, so whatever ties it to an earlier send
     * must already be inside params.
     */
    override suspend fun run(params: CardActiveVerifyOtpRequest, refresh: Boolean): Result<Failure, CardActiveVerifyOtpResponse> =
        repository.cardActiveVerifyOtp(params)
}
