/*
 * Checks a number token by passing a CheckNumberTokenRequest to
 * CheckNumberTokenRepository.checkNumberToken and returning the repository's Result as received,
 * success or Failure alike.
 */
package com.zenrifen.apilayer.usecase.ocr

import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRepository
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRequest
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckNumberTokenUseCase(
    private val repository: CheckNumberTokenRepository,
) : UseCase<CheckNumberTokenRequest, CheckNumberTokenResponse>() {
    /**
     * Only params are forwarded; the refresh flag is never read in this override.
     */
    override suspend fun run(params: CheckNumberTokenRequest, refresh: Boolean): Result<Failure, CheckNumberTokenResponse> =
        repository.checkNumberToken(params)
}
