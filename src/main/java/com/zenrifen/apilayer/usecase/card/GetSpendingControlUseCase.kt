/*
 * Adapts GetSpendingControlRepository to the UseCase contract: the GetSpendingControlRequest
 * reaches getSpendingControl unchanged and that Result, success or Failure, is returned unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.GetSpendingControlRepository
import com.zenrifen.apilayer.repository.card.GetSpendingControlRequest
import com.zenrifen.apilayer.repository.card.GetSpendingControlResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetSpendingControlUseCase(
    private val repository: GetSpendingControlRepository,
) : UseCase<GetSpendingControlRequest, GetSpendingControlResponse>() {
    /**
     * refresh is not read, and the call is identical whatever it holds; no caching or retry
     * happens at this level.
     */
    override suspend fun run(params: GetSpendingControlRequest, refresh: Boolean): Result<Failure, GetSpendingControlResponse> =
        repository.getSpendingControl(params)
}
