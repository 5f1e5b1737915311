/*
 * Wraps GetTutorialRepository.getTutorial as a UseCase that goes from a GetTutorialRequest to a
 * Result of Failure or GetTutorialResponse.
 */
package com.zenrifen.apilayer.usecase.tutorial

import com.zenrifen.apilayer.repository.tutorial.GetTutorialRepository
import com.zenrifen.apilayer.repository.tutorial.GetTutorialRequest
import com.zenrifen.apilayer.repository.tutorial.GetTutorialResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetTutorialUseCase(
    private val repository: GetTutorialRepository,
) : UseCase<GetTutorialRequest, GetTutorialResponse>() {
    /**
     * Forwards params and returns the repository's Result as it is, success or Failure.
     */
    override suspend fun run(params: GetTutorialRequest, refresh: Boolean): Result<Failure, GetTutorialResponse> =
        repository.getTutorial(params)
}
