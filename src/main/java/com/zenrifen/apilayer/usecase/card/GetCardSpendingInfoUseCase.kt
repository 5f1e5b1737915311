/*
 * Exposes CardSpendingInfoRepository as a UseCase: run forwards the CardSpendingInfoRequest to
 * getCardSpendingInfo and returns that Result, success or Failure, untouched.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.CardSpendingInfoRepository
import com.zenrifen.apilayer.repository.card.CardSpendingInfoRequest
import com.zenrifen.apilayer.repository.card.CardSpendingInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCardSpendingInfoUseCase(
    private val repository: CardSpendingInfoRepository,
) : UseCase<CardSpendingInfoRequest, CardSpendingInfoResponse>() {
    /**
     * refresh is never consulted, and there is no retry or error mapping, so callers see exactly
     * what the repository returns.
     */
    override suspend fun run(params: CardSpendingInfoRequest, refresh: Boolean): Result<Failure, CardSpendingInfoResponse> =
        repository.getCardSpendingInfo(params)
}
