/*
 * Exposes GetStatementRepository as a UseCase, sending each GetStatementRequest to getStatement
 * and returning its Result as it comes.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.GetStatementRepository
import com.zenrifen.apilayer.repository.card.GetStatementRequest
import com.zenrifen.apilayer.repository.card.GetStatementResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetStatementUseCase(
    private val repository: GetStatementRepository,
) : UseCase<GetStatementRequest, GetStatementResponse>() {
    /**
     * The refresh flag is unused, so the params alone decide what the repository is asked for.
     */
    override suspend fun run(params: GetStatementRequest, refresh: Boolean): Result<Failure, GetStatementResponse> =
        repository.getStatement(params)
}
