package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.card.BankCardArtworkRepository
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

/**
 * The artwork of one bank code, from the repository's cache unless refresh asks for a new fetch.
 */
class GetSingleBankArtworkUseCase(
    private val repository: BankCardArtworkRepository,
) : UseCase<String, CardArtworkInfo?>() {
    override suspend fun run(params: String, refresh: Boolean): Result<Failure, CardArtworkInfo?> =
        repository.asyncGetCardArtwork(params, refresh, BankCardArtworkRepository.ARTWORK_TYPE_BANK)
}
