/*
 * Fetches consent data by passing a GetConsentRequest to GetConsentRepository.getConsent and
 * returning the repository's Result without mapping or error handling.
 */
package com.zenrifen.apilayer.usecase.econsent

import com.zenrifen.apilayer.repository.econsent.GetConsentRepository
import com.zenrifen.apilayer.repository.econsent.GetConsentRequest
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetConsentUseCase(
    private val repository: GetConsentRepository,
) : UseCase<GetConsentRequest, GetConsentResponse>() {
    /**
     * Only params are forwarded; refresh has no effect on the getConsent call.
     */
    override suspend fun run(params: GetConsentRequest, refresh: Boolean): Result<Failure, GetConsentResponse> =
        repository.getConsent(params)
}
