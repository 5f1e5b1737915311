/*
 * Exposes DigitalActiveRepository through the UseCase contract: run forwards the
 * DigitalActiveRequest to digitalActive and returns that Result unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.DigitalActiveRepository
import com.zenrifen.apilayer.repository.card.DigitalActiveRequest
import com.zenrifen.apilayer.repository.card.DigitalActiveResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class DigitalActiveUseCase(
    private val repository: DigitalActiveRepository,
) : UseCase<DigitalActiveRequest, DigitalActiveResponse>() {
    /**
     * The refresh argument does not affect the call, so each run simply repeats the repository
     * request with the given params.
     */
    override suspend fun run(params: DigitalActiveRequest, refresh: Boolean): Result<Failure, DigitalActiveResponse> =
        repository.digitalActive(params)
}
