package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.card.BankCardArtworkRepository
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

/**
 * Fetches the artwork of the given bank codes into the repository's cache and returns that cache,
 * keyed by bank code. Codes already cached are fetched again only on refresh.
 */
class BankArtworkSyncUseCase(
    private val repository: BankCardArtworkRepository,
) : UseCase<List<String>, HashMap<String, CardArtworkInfo?>>() {
    override suspend fun run(params: List<String>, refresh: Boolean): Result<Failure, HashMap<String, CardArtworkInfo?>> =
        repository.syncCardArtworks(params, !refresh, BankCardArtworkRepository.ARTWORK_TYPE_BANK)
}
