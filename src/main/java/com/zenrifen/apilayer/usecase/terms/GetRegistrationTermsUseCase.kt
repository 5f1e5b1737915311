/*
 * Runs GetRegistrationTermsRepository.getRegistrationTerms as a UseCase, turning a
 * GetRegistrationTermsRequest into a Result of Failure or GetRegistrationTermsResponse.
 */
package com.zenrifen.apilayer.usecase.terms

import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRepository
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRequest
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetRegistrationTermsUseCase(
    private val repository: GetRegistrationTermsRepository,
) : UseCase<GetRegistrationTermsRequest, GetRegistrationTermsResponse>() {
    /**
     * Each run makes one repository call with params as given and returns its Result with no
     * mapping or caching.
     */
    override suspend fun run(params: GetRegistrationTermsRequest, refresh: Boolean): Result<Failure, GetRegistrationTermsResponse> =
        repository.getRegistrationTerms(params)
}
