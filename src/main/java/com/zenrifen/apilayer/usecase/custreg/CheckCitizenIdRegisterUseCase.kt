/*
 * Checks whether a citizen ID can register, going through UseCase to
 * CheckCitizenRegisterRepository with a CheckCitizenRegisterRequest and returning its Result.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRepository
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRequest
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckCitizenIdRegisterUseCase(
    private val repository: CheckCitizenRegisterRepository,
) : UseCase<CheckCitizenRegisterRequest, CheckCitizenRegisterResponse>() {
    /**
     * The class is named CitizenId, but it calls the repository's checkCitizenRegister; refresh is
     * ignored, so each run makes one call.
     */
    override suspend fun run(params: CheckCitizenRegisterRequest, refresh: Boolean): Result<Failure, CheckCitizenRegisterResponse> =
        repository.checkCitizenRegister(params)
}
