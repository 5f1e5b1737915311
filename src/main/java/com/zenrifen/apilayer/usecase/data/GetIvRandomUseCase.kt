/*
 * Requests an IV value by passing a GetIvRandomRequest to GetIvRandomRepository.getIvRandom and
 * returning the repository's Result with nothing added.
 */
package com.zenrifen.apilayer.usecase.data

import com.zenrifen.apilayer.repository.data.GetIvRandomRepository
import com.zenrifen.apilayer.repository.data.GetIvRandomRequest
import com.zenrifen.apilayer.repository.data.GetIvRandomResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetIvRandomUseCase(
    private val repository: GetIvRandomRepository,
) : UseCase<GetIvRandomRequest, GetIvRandomResponse>() {
    /**
     * The refresh flag is unused here, so the repository call is the same whatever it holds.
     */
    override suspend fun run(params: GetIvRandomRequest, refresh: Boolean): Result<Failure, GetIvRandomResponse> =
        repository.getIvRandom(params)
}
