/*
 * Wraps DigitalGetCvvRepository as a UseCase; the DigitalGetCvvRequest reaches digitalGetCvv
 * unchanged and its Result comes back unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.DigitalGetCvvRepository
import com.zenrifen.apilayer.repository.card.DigitalGetCvvRequest
import com.zenrifen.apilayer.repository.card.DigitalGetCvvResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class DigitalGetCvvUseCase(
    private val repository: DigitalGetCvvRepository,
) : UseCase<DigitalGetCvvRequest, DigitalGetCvvResponse>() {
    /**
     * refresh is ignored and nothing is stored here, so the response lives only in the Result
     * handed back.
     */
    override suspend fun run(params: DigitalGetCvvRequest, refresh: Boolean): Result<Failure, DigitalGetCvvResponse> =
        repository.digitalGetCvv(params)
}
