/*
 * Wraps BlockCardRepository as a UseCase: the BlockCardRequest goes unchanged to blockCard and its
 * Result returns unchanged to the caller.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.BlockCardRepository
import com.zenrifen.apilayer.repository.card.BlockCardRequest
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class BlockCardUseCase(
    private val repository: BlockCardRepository,
) : UseCase<BlockCardRequest, BlockCardResponse>() {
    /**
     * refresh is not read, and no error mapping or retry happens here, so a Failure is exactly the
     * repository's.
     */
    override suspend fun run(params: BlockCardRequest, refresh: Boolean): Result<Failure, BlockCardResponse> =
        repository.blockCard(params)
}
