/*
 * Exposes ActivateCardRepository as a UseCase, sending each ActivateCardRequest to activateCard
 * and returning its Result, success or Failure, as is.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.ActivateCardRepository
import com.zenrifen.apilayer.repository.card.ActivateCardRequest
import com.zenrifen.apilayer.repository.card.ActivateCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ActivateCardUseCase(
    private val repository: ActivateCardRepository,
) : UseCase<ActivateCardRequest, ActivateCardResponse>() {
    /**
     * The refresh flag is ignored; the repository call is identical whatever it holds, and nothing
     * here retries.
     */
    override suspend fun run(params: ActivateCardRequest, refresh: Boolean): Result<Failure, ActivateCardResponse> =
        repository.activateCard(params)
}
