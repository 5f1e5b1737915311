/*
 * Saves a consent by handing a SaveConsentRequest to SaveConsentRepository.saveConsent and
 * returning that Result unchanged, whether the save succeeds or fails.
 */
package com.zenrifen.apilayer.usecase.econsent

import com.zenrifen.apilayer.repository.econsent.SaveConsentRepository
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class SaveConsentUseCase(
    private val repository: SaveConsentRepository,
) : UseCase<SaveConsentRequest, SaveConsentResponse>() {
    /**
     * refresh is accepted but never read; each call goes to saveConsent the same way.
     */
    override suspend fun run(params: SaveConsentRequest, refresh: Boolean): Result<Failure, SaveConsentResponse> =
        repository.saveConsent(params)
}
