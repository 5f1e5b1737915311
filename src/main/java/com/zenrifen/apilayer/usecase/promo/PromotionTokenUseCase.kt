/*
 * Runs PromotionTokenRepository.getPromotionToken as a UseCase, turning a PromotionTokenRequest
 * into a Result of Failure or PromotionTokenResponse.
 */
package com.zenrifen.apilayer.usecase.promo

import com.zenrifen.apilayer.repository.promo.PromotionTokenRepository
import com.zenrifen.apilayer.repository.promo.PromotionTokenRequest
import com.zenrifen.apilayer.repository.promo.PromotionTokenResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class PromotionTokenUseCase(
    private val repository: PromotionTokenRepository,
) : UseCase<PromotionTokenRequest, PromotionTokenResponse>() {
    /**
     * Does no work of its own: the repository's Result, success or Failure, is passed straight
     * back.
     */
    override suspend fun run(params: PromotionTokenRequest, refresh: Boolean): Result<Failure, PromotionTokenResponse> =
        repository.getPromotionToken(params)
}
