/*
 * Adapts GetCardArtworkRepository to the UseCase contract: run sends the GetCardArtworkRequest to
 * cardArtwork and returns the Result as is.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.GetCardArtworkRepository
import com.zenrifen.apilayer.repository.card.GetCardArtworkRequest
import com.zenrifen.apilayer.repository.card.GetCardArtworkResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCardArtworkUseCase(
    private val repository: GetCardArtworkRepository,
) : UseCase<GetCardArtworkRequest, GetCardArtworkResponse>() {
    /**
     * This path goes through GetCardArtworkRepository, not BankCardArtworkRepository, and refresh
     * is never read.
     */
    override suspend fun run(params: GetCardArtworkRequest, refresh: Boolean): Result<Failure, GetCardArtworkResponse> =
        repository.cardArtwork(params)
}
