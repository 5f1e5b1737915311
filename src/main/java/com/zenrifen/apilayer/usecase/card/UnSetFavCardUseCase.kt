/*
 * Wraps UnSetFavCardRepository as a UseCase: each UnSetFavCardRequest reaches unSetFavCard and its
 * Result comes back as is.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.UnSetFavCardRepository
import com.zenrifen.apilayer.repository.card.UnSetFavCardRequest
import com.zenrifen.apilayer.repository.card.UnSetFavCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class UnSetFavCardUseCase(
    private val repository: UnSetFavCardRepository,
) : UseCase<UnSetFavCardRequest, UnSetFavCardResponse>() {
    /**
     * refresh is not read; this is the counterpart to FavCardUseCase, which calls favCard instead.
     */
    override suspend fun run(params: UnSetFavCardRequest, refresh: Boolean): Result<Failure, UnSetFavCardResponse> =
        repository.unSetFavCard(params)
}
