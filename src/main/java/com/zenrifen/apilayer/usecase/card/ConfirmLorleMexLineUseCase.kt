/*
 * Adapts ConfirmLorleMexLineRepository to the UseCase contract, sending the
 * ConfirmLorleMexLineRequest to confirmLorleMexLine and returning its Result, success or Failure,
 * untouched.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRepository
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ConfirmLorleMexLineUseCase(
    private val repository: ConfirmLorleMexLineRepository,
) : UseCase<ConfirmLorleMexLineRequest, ConfirmLorleMexLineResponse>() {
    /**
     * refresh is never read; there is no caching, retry or mapping of errors at this level, only
     * the single repository call.
     */
    override suspend fun run(params: ConfirmLorleMexLineRequest, refresh: Boolean): Result<Failure, ConfirmLorleMexLineResponse> =
        repository.confirmLorleMexLine(params)
}
