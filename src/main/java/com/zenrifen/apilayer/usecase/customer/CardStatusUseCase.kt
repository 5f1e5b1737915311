/*
 * Lets callers query card status through the UseCase contract by handing a CardStatusRequest to
 * CardStatusRepository and returning its Result.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.CardStatusRepository
import com.zenrifen.apilayer.repository.customer.CardStatusRequest
import com.zenrifen.apilayer.repository.customer.CardStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CardStatusUseCase(
    private val repository: CardStatusRepository,
) : UseCase<CardStatusRequest, CardStatusResponse>() {
    /**
     * refresh is not read, so a cached answer is never chosen here; every run calls getCardStatus.
     */
    override suspend fun run(params: CardStatusRequest, refresh: Boolean): Result<Failure, CardStatusResponse> =
        repository.getCardStatus(params)
}
