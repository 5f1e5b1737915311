/*
 * Fetches a card collection through UseCase, with GetCardCollectionRepository doing the work on a
 * CardCollectionRequest and its Result returned unchanged.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.CardCollectionRequest
import com.zenrifen.apilayer.repository.customer.CardCollectionResponse
import com.zenrifen.apilayer.repository.customer.GetCardCollectionRepository
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCardCollectionUseCase(
    private val repository: GetCardCollectionRepository,
) : UseCase<CardCollectionRequest, CardCollectionResponse>() {
    /**
     * Every run goes to getCardCollection regardless of refresh, so the caller must decide whether
     * a repeat fetch is wanted.
     */
    override suspend fun run(params: CardCollectionRequest, refresh: Boolean): Result<Failure, CardCollectionResponse> =
        repository.getCardCollection(params)
}
