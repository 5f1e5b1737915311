/*
 * Retrieves consent types by sending a GetConsentTypeRequest to
 * GetConsentTypeRepository.getConsentType and returning its Result as is; any Failure comes
 * straight from the repository.
 */
package com.zenrifen.apilayer.usecase.econsent

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeRepository
import com.zenrifen.apilayer.repository.econsent.GetConsentTypeRequest
import com.zenrifen.apilayer.repository.econsent.GetConsentTypeResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetConsentTypeUseCase(
    private val repository: GetConsentTypeRepository,
) : UseCase<GetConsentTypeRequest, GetConsentTypeResponse>() {
    /**
     * The refresh argument is required by the UseCase override but goes unused in this call.
     */
    override suspend fun run(params: GetConsentTypeRequest, refresh: Boolean): Result<Failure, GetConsentTypeResponse> =
        repository.getConsentType(params)
}
