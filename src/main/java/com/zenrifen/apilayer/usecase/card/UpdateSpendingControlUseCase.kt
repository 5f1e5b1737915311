/*
 * Adapts UpdateSpendingControlRepository to the UseCase contract, forwarding the
 * UpdateSpendingControlRequest to updateSpendingControl and returning that Result, success or
 * Failure, unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRepository
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRequest
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class UpdateSpendingControlUseCase(
    private val repository: UpdateSpendingControlRepository,
) : UseCase<UpdateSpendingControlRequest, UpdateSpendingControlResponse>() {
    /**
     * refresh is ignored, so every run makes the same single repository call with the params as
     * given, with no retry.
     */
    override suspend fun run(params: UpdateSpendingControlRequest, refresh: Boolean): Result<Failure, UpdateSpendingControlResponse> =
        repository.updateSpendingControl(params)
}
