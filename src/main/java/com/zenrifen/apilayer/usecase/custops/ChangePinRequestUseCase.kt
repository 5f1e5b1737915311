/*
 * Starts a PIN change through UseCase by forwarding a ChangePinRequestRequest to
 * ChangePinRequestRepository; this is separate from ChangePinUseCase, which calls changePin.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.ChangePinRequestRepository
import com.zenrifen.apilayer.repository.custops.ChangePinRequestRequest
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ChangePinRequestUseCase(
    private val repository: ChangePinRequestRepository,
) : UseCase<ChangePinRequestRequest, ChangePinRequestResponse>() {
    /**
     * Each run calls changePinRequest once, ignores refresh, and returns the repository's Result
     * as is.
     */
    override suspend fun run(params: ChangePinRequestRequest, refresh: Boolean): Result<Failure, ChangePinRequestResponse> =
        repository.changePinRequest(params)
}
