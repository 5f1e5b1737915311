package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.BankCardArtworkRepository
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

/**
 * Fetches the artwork of the given product ids that are not cached yet and returns the whole
 * cache, keyed by product id.
 */
class CardArtworkSyncUseCase(
    private val repository: BankCardArtworkRepository,
) : UseCase<List<String>, HashMap<String, CardArtworkInfo?>>() {
    override suspend fun run(params: List<String>, refresh: Boolean): Result<Failure, HashMap<String, CardArtworkInfo?>> =
        repository.syncCardArtworks(params, skipCache = !refresh)
}
