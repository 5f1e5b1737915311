/*
 * Runs ReadPushRepository.readPush under the UseCase contract, from a ReadPushRequest to a Result
 * holding a Failure or a ReadPushResponse.
 */
package com.zenrifen.apilayer.usecase.pushnoti

import com.zenrifen.apilayer.repository.pushnoti.ReadPushRepository
import com.zenrifen.apilayer.repository.pushnoti.ReadPushRequest
import com.zenrifen.apilayer.repository.pushnoti.ReadPushResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ReadPushUseCase(
    private val repository: ReadPushRepository,
) : UseCase<ReadPushRequest, ReadPushResponse>() {
    /**
     * Returns the repository's Result directly, with no mapping or retry.
     */
    override suspend fun run(params: ReadPushRequest, refresh: Boolean): Result<Failure, ReadPushResponse> =
        repository.readPush(params)
}
