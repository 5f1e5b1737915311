/*
 * Gets a TRUE token by sending a GetTRUETokenRequest to GetTRUETokenRepository.getTRUEToken and
 * returning its Result unchanged, with any Failure from the repository.
 */
package com.zenrifen.apilayer.usecase.ocr

import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRepository
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRequest
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetTRUETokenUseCase(
    private val repository: GetTRUETokenRepository,
) : UseCase<GetTRUETokenRequest, GetTRUETokenResponse>() {
    /**
     * The refresh argument is not passed on to getTRUEToken and has no effect.
     */
    override suspend fun run(params: GetTRUETokenRequest, refresh: Boolean): Result<Failure, GetTRUETokenResponse> =
        repository.getTRUEToken(params)
}
