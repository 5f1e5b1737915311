/*
 * Asks whether the CW service is available by forwarding a GetCWAvailableRequest to
 * GetCWAvailableRepository.getCWAvailable and returning that Result unchanged, success or Failure.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.GetCWAvailableRepository
import com.zenrifen.apilayer.repository.cw.GetCWAvailableRequest
import com.zenrifen.apilayer.repository.cw.GetCWAvailableResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCWAvailableUseCase(
    private val repository: GetCWAvailableRepository,
) : UseCase<GetCWAvailableRequest, GetCWAvailableResponse>() {
    /**
     * The refresh flag goes unused; every call reaches getCWAvailable with only params.
     */
    override suspend fun run(params: GetCWAvailableRequest, refresh: Boolean): Result<Failure, GetCWAvailableResponse> =
        repository.getCWAvailable(params)
}
