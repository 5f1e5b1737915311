/*
 * Requests a physical card through UseCase, forwarding a RequestPhysicalCardRequest to
 * RequestPhysicalCardRepository and returning its Result unchanged.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRepository
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRequest
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RequestPhysicalCardUseCase(
    private val repository: RequestPhysicalCardRepository,
) : UseCase<RequestPhysicalCardRequest, RequestPhysicalCardResponse>() {
    /**
     * refresh is not read, and each run triggers one requestPhysicalCard call with the caller's
     * params as given.
     */
    override suspend fun run(params: RequestPhysicalCardRequest, refresh: Boolean): Result<Failure, RequestPhysicalCardResponse> =
        repository.requestPhysicalCard(params)
}
