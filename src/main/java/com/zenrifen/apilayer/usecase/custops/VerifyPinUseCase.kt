/*
 * Checks a PIN through UseCase by delegating the VerifyPinRequest to VerifyPinRepository and
 * returning its Result.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.VerifyPinRepository
import com.zenrifen.apilayer.repository.custops.VerifyPinRequest
import com.zenrifen.apilayer.repository.custops.VerifyPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class VerifyPinUseCase(
    private val repository: VerifyPinRepository,
) : UseCase<VerifyPinRequest, VerifyPinResponse>() {
    /**
     * refresh is unused; a rejected PIN comes back as the repository's Failure branch, not as an
     * exception.
     */
    override suspend fun run(params: VerifyPinRequest, refresh: Boolean): Result<Failure, VerifyPinResponse> =
        repository.verifyPin(params)
}
