/*
 * Adapts CheckIntegrityRepository to the UseCase base: run passes params unchanged to
 * repository.checkIntegrity and returns its Result, ignoring refresh.
 */
package com.zenrifen.apilayer.repository.integrity

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckIntegrityUseCase(
    private val repository: CheckIntegrityRepository,
) : UseCase<CheckIntegrityRequest, CheckIntegrityResponse>() {
    override suspend fun run(params: CheckIntegrityRequest, refresh: Boolean): Result<Failure, CheckIntegrityResponse> {
        return repository.checkIntegrity(params)
    }
}
