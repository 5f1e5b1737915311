/*
 * Registers a statement through UseCase, delegating a RegisterStatementRequest to
 * RegisterStatementRepository and returning the Result that repository produces.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.RegisterStatementRepository
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.apilayer.repository.custops.RegisterStatementResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RegisterStatementUseCase(
    private val registerStatementRepository: RegisterStatementRepository,
) : UseCase<RegisterStatementRequest, RegisterStatementResponse>() {
    /**
     * The refresh argument is dropped, so every run calls registerStatement once, and a Failure is
     * returned as a value, not thrown.
     */
    override suspend fun run(params: RegisterStatementRequest, refresh: Boolean): Result<Failure, RegisterStatementResponse> =
        registerStatementRepository.registerStatement(params)
}
