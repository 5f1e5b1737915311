/*
 * Confirms a registration through UseCase by forwarding a RegisterConfirmRequest to
 * RegisterConfirmRepository and returning whatever Result it yields.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRepository
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRequest
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RegisterConfirmUseCase(
    private val repository: RegisterConfirmRepository,
) : UseCase<RegisterConfirmRequest, RegisterConfirmResponse>() {
    /**
     * Each run calls registerConfirm exactly once whatever refresh says, so repeated runs repeat
     * the confirmation call.
     */
    override suspend fun run(params: RegisterConfirmRequest, refresh: Boolean): Result<Failure, RegisterConfirmResponse> =
        repository.registerConfirm(params)
}
