/*
 * Exposes GetPushRepository.getPush as a UseCase that goes from a GetPushRequest to a Result of
 * Failure or GetPushResponse.
 */
package com.zenrifen.apilayer.usecase.pushnoti

import com.zenrifen.apilayer.repository.pushnoti.GetPushRepository
import com.zenrifen.apilayer.repository.pushnoti.GetPushRequest
import com.zenrifen.apilayer.repository.pushnoti.GetPushResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetPushUseCase(
    private val repository: GetPushRepository,
) : UseCase<GetPushRequest, GetPushResponse>() {
    /**
     * params pass through unchanged, and the repository's Result is returned as it is.
     */
    override suspend fun run(params: GetPushRequest, refresh: Boolean): Result<Failure, GetPushResponse> =
        repository.getPush(params)
}
