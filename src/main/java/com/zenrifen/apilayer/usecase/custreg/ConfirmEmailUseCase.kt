/*
 * Confirms an email address through UseCase by passing a ConfirmEmailRequest to
 * ConfirmEmailRepository and returning its Result unchanged.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRepository
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRequest
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ConfirmEmailUseCase(
    private val repository: ConfirmEmailRepository,
) : UseCase<ConfirmEmailRequest, ConfirmEmailResponse>() {
    /**
     * Each run makes one confirmEmail call and ignores refresh, so repeating a confirmation means
     * calling the repository again.
     */
    override suspend fun run(params: ConfirmEmailRequest, refresh: Boolean): Result<Failure, ConfirmEmailResponse> =
        repository.confirmEmail(params)
}
