/*
 * Wraps BankCardArtworkRepository.asyncGetCardArtwork as a UseCase keyed by a single product id
 * String, giving a Result whose success value may be null.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.BankCardArtworkRepository
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

/**
 * The artwork of one product id: from the cache, else fetched.
 */
class GetSingleCardArtworkUseCase(
    private val repository: BankCardArtworkRepository,
) : UseCase<String, CardArtworkInfo?>() {
    /**
     * onlyFormCache is always passed as false, and refresh is ignored, unlike
     * CardArtworkSyncUseCase, which turns refresh into skipCache.
     */
    override suspend fun run(params: String, refresh: Boolean): Result<Failure, CardArtworkInfo?> =
        repository.asyncGetCardArtwork(params, onlyFormCache = false)
}
