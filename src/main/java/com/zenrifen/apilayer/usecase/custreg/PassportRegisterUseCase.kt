/*
 * Registers by passport through UseCase, delegating to PassportRegisterRepository and returning
 * the same CitizenAndPassportRegisterResponse type that CitizenIdRegisterUseCase returns.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.CitizenAndPassportRegisterResponse
import com.zenrifen.apilayer.repository.custreg.PassportRegisterRepository
import com.zenrifen.apilayer.repository.custreg.PassportRegisterRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class PassportRegisterUseCase(
    private val repository: PassportRegisterRepository,
) : UseCase<PassportRegisterRequest, CitizenAndPassportRegisterResponse>() {
    /**
     * refresh has no role; each run passes params once to passportRegister and returns its Result
     * unchanged.
     */
    override suspend fun run(params: PassportRegisterRequest, refresh: Boolean): Result<Failure, CitizenAndPassportRegisterResponse> =
        repository.passportRegister(params)
}
