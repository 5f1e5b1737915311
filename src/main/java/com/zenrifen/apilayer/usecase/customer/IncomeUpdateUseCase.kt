/*
 * Sends an income update through UseCase by delegating the IncomeUpdateRequest to
 * IncomeUpdateRepository and passing back its Result.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.IncomeUpdateRepository
import com.zenrifen.apilayer.repository.customer.IncomeUpdateRequest
import com.zenrifen.apilayer.repository.customer.IncomeUpdateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class IncomeUpdateUseCase(
    private val repository: IncomeUpdateRepository,
) : UseCase<IncomeUpdateRequest, IncomeUpdateResponse>() {
    /**
     * refresh is ignored, and onIncomeUpdate is called once per run with the caller's params
     * exactly as given.
     */
    override suspend fun run(params: IncomeUpdateRequest, refresh: Boolean): Result<Failure, IncomeUpdateResponse> =
        repository.onIncomeUpdate(params)
}
