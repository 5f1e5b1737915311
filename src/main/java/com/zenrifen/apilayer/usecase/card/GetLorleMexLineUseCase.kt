/*
 * Wraps GetLorleMexLineRepository as a UseCase; each GetLorleMexLineRequest goes to
 * getLorleMexLine and its Result comes back unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.GetLorleMexLineRepository
import com.zenrifen.apilayer.repository.card.GetLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.GetLorleMexLineResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetLorleMexLineUseCase(
    private val repository: GetLorleMexLineRepository,
) : UseCase<GetLorleMexLineRequest, GetLorleMexLineResponse>() {
    /**
     * The refresh flag is ignored, so repeated runs repeat the repository call, and any caching
     * would have to sit below this layer.
     */
    override suspend fun run(params: GetLorleMexLineRequest, refresh: Boolean): Result<Failure, GetLorleMexLineResponse> =
        repository.getLorleMexLine(params)
}
