/*
 * Adapts CardVerifyPinRepository to the UseCase contract; run hands the CardVerifyPinRequest to
 * cardVerifyPin and returns that Result without touching it.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.CardVerifyPinRepository
import com.zenrifen.apilayer.repository.card.CardVerifyPinRequest
import com.zenrifen.apilayer.repository.card.CardVerifyPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CardVerifyPinUseCase(
    private val repository: CardVerifyPinRepository,
) : UseCase<CardVerifyPinRequest, CardVerifyPinResponse>() {
    /**
     * refresh is unused, so every run reaches the repository the same way, and any Failure passes
     * through without being mapped.
     */
    override suspend fun run(params: CardVerifyPinRequest, refresh: Boolean): Result<Failure, CardVerifyPinResponse> =
        repository.cardVerifyPin(params)
}
