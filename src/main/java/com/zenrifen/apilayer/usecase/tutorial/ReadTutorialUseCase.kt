/*
 * Runs ReadTutorialRepository.readTutorial under the UseCase contract: a ReadTutorialRequest goes
 * in, and a Result of Failure or ReadTutorialResponse comes out.
 */
package com.zenrifen.apilayer.usecase.tutorial

import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRepository
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRequest
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ReadTutorialUseCase(
    private val repository: ReadTutorialRepository,
) : UseCase<ReadTutorialRequest, ReadTutorialResponse>() {
    /**
     * Makes one repository call per run and returns the Result without mapping it.
     */
    override suspend fun run(params: ReadTutorialRequest, refresh: Boolean): Result<Failure, ReadTutorialResponse> =
        repository.readTutorial(params)
}
