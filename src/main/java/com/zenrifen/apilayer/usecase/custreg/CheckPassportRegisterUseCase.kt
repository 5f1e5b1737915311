/*
 * Checks whether a passport can register, with UseCase forwarding a CheckPassportRegisterRequest
 * to CheckPassportRegisterRepository and its Result returned unchanged.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRepository
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRequest
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckPassportRegisterUseCase(
    private val checkPassportRegisterRepository: CheckPassportRegisterRepository,
) : UseCase<CheckPassportRegisterRequest, CheckPassportRegisterResponse>() {
    /**
     * refresh has no effect; every run reaches checkPassportRegister once, and a Failure passes
     * back as a value for the caller to branch on.
     */
    override suspend fun run(params: CheckPassportRegisterRequest, refresh: Boolean): Result<Failure, CheckPassportRegisterResponse> =
        checkPassportRegisterRepository.checkPassportRegister(params)
}
