/*
 * Adapts RequestLorleMexLineRepository to the UseCase contract, handing the
 * RequestLorleMexLineRequest to requestLorleMexLine and returning its Result without change.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRepository
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RequestLorleMexLineUseCase(
    private val repository: RequestLorleMexLineRepository,
) : UseCase<RequestLorleMexLineRequest, RequestLorleMexLineResponse>() {
    /**
     * refresh is never read, and there is no retry, so a Failure from the repository reaches the
     * caller exactly as produced.
     */
    override suspend fun run(params: RequestLorleMexLineRequest, refresh: Boolean): Result<Failure, RequestLorleMexLineResponse> =
        repository.requestLorleMexLine(params)
}
