/*
 * Exposes ResetSpendingControlRepository as a UseCase; the ResetSpendingControlRequest goes to
 * resetSpendingControl and its Result is returned unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.ResetSpendingControlRepository
import com.zenrifen.apilayer.repository.card.ResetSpendingControlRequest
import com.zenrifen.apilayer.repository.card.ResetSpendingControlResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ResetSpendingControlUseCase(
    private val repository: ResetSpendingControlRepository,
) : UseCase<ResetSpendingControlRequest, ResetSpendingControlResponse>() {
    /**
     * The refresh flag plays no part, and the request is forwarded as given, without any
     * validation or mapping of errors here.
     */
    override suspend fun run(params: ResetSpendingControlRequest, refresh: Boolean): Result<Failure, ResetSpendingControlResponse> =
        repository.resetSpendingControl(params)
}
