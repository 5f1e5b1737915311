/*
 * Registers by citizen ID through UseCase, delegating to CitizenRegisterRepository and returning
 * CitizenAndPassportRegisterResponse, the response type PassportRegisterUseCase also uses.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.CitizenAndPassportRegisterResponse
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRepository
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CitizenIdRegisterUseCase(
    private val repository: CitizenRegisterRepository,
) : UseCase<CitizenRegisterRequest, CitizenAndPassportRegisterResponse>() {
    /**
     * refresh is ignored, and each run calls citizenRegister once with the caller's params as
     * given.
     */
    override suspend fun run(params: CitizenRegisterRequest, refresh: Boolean): Result<Failure, CitizenAndPassportRegisterResponse> =
        repository.citizenRegister(params)
}
