/*
 * Puts DeletePushRepository.deletePush behind the UseCase contract, taking a DeletePushRequest and
 * producing a Result of Failure or DeletePushResponse.
 */
package com.zenrifen.apilayer.usecase.pushnoti

import com.zenrifen.apilayer.repository.pushnoti.DeletePushRepository
import com.zenrifen.apilayer.repository.pushnoti.DeletePushRequest
import com.zenrifen.apilayer.repository.pushnoti.DeletePushResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class DeletePushUseCase(
    private val repository: DeletePushRepository,
) : UseCase<DeletePushRequest, DeletePushResponse>() {
    /**
     * Delegates entirely, so the repository builds both the success value and any Failure.
     */
    override suspend fun run(params: DeletePushRequest, refresh: Boolean): Result<Failure, DeletePushResponse> =
        repository.deletePush(params)
}
