/*
 * Wraps GetCardArtworkLastUpdateRepository as a UseCase, forwarding the
 * GetCardArtworkLastUpdateRequest to cardArtworkLastUpdate and returning its Result without
 * change.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateRepository
import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateRequest
import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCardArtworkLastUpdateUseCase(
    private val repository: GetCardArtworkLastUpdateRepository,
) : UseCase<GetCardArtworkLastUpdateRequest, GetCardArtworkLastUpdateResponse>() {
    /**
     * The repository method is cardArtworkLastUpdate, without the get prefix of the class name;
     * refresh is ignored, so no caching happens here.
     */
    override suspend fun run(params: GetCardArtworkLastUpdateRequest, refresh: Boolean): Result<Failure, GetCardArtworkLastUpdateResponse> =
        repository.cardArtworkLastUpdate(params)
}
