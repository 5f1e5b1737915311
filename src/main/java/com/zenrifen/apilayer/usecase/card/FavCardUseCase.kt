/*
 * Exposes FavCardRepository as a UseCase: run hands the FavCardRequest to favCard and returns its
 * Result, success or Failure, as is.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.FavCardRepository
import com.zenrifen.apilayer.repository.card.FavCardRequest
import com.zenrifen.apilayer.repository.card.FavCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class FavCardUseCase(
    private val repository: FavCardRepository,
) : UseCase<FavCardRequest, FavCardResponse>() {
    /**
     * refresh is not read; the counterpart that calls unSetFavCard is UnSetFavCardUseCase.
     */
    override suspend fun run(params: FavCardRequest, refresh: Boolean): Result<Failure, FavCardResponse> =
        repository.favCard(params)
}
