/*
 * Checks a mobile number by forwarding a CheckMobileNumberRequest to
 * CheckMobileNumberRepository.checkMobileNumber and returning that Result unchanged; this class
 * adds no validation of the number itself.
 */
package com.zenrifen.apilayer.usecase.ocr

import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberRepository
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberRequest
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckMobileNumberUseCase(
    private val repository: CheckMobileNumberRepository,
) : UseCase<CheckMobileNumberRequest, CheckMobileNumberResponse>() {
    /**
     * refresh is part of the UseCase signature only; checkMobileNumber gets params alone.
     */
    override suspend fun run(params: CheckMobileNumberRequest, refresh: Boolean): Result<Failure, CheckMobileNumberResponse> =
        repository.checkMobileNumber(params)
}
