/*
 * Exposes VerifyLimitBlockCardRepository as a UseCase: run passes the VerifyLimitBlockCardRequest
 * to verifyLimitBlockCard and returns its Result without any change.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardRepository
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardRequest
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class VerifyLimitBlockCardUseCase(
    private val repository: VerifyLimitBlockCardRepository,
) : UseCase<VerifyLimitBlockCardRequest, VerifyLimitBlockCardResponse>() {
    /**
     * The refresh flag is unused, and no error mapping or caching happens here, so the caller sees
     * exactly the repository's Result.
     */
    override suspend fun run(params: VerifyLimitBlockCardRequest, refresh: Boolean): Result<Failure, VerifyLimitBlockCardResponse> =
        repository.verifyLimitBlockCard(params)
}
