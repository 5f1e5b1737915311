/*
 * Changes the PIN through UseCase by delegating a ChangePinRequest to ChangePinRepository and
 * returning its Result.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.ChangePinRepository
import com.zenrifen.apilayer.repository.custops.ChangePinRequest
import com.zenrifen.apilayer.repository.custops.ChangePinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ChangePinUseCase(
    private val repository: ChangePinRepository,
) : UseCase<ChangePinRequest, ChangePinResponse>() {
    /**
     * refresh is unused; one changePin call is made per run, with no step added before or after
     * it.
     */
    override suspend fun run(params: ChangePinRequest, refresh: Boolean): Result<Failure, ChangePinResponse> =
        repository.changePin(params)
}
