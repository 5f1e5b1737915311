/*
 * Adapts CreditTopUpRepository.onCreditTopUp to the UseCase contract, going from a
 * CreditTopUpRequest to a Result of Failure or CreditTopUpResponse.
 */
package com.zenrifen.apilayer.usecase.topup

import com.zenrifen.apilayer.repository.topup.CreditTopUpRepository
import com.zenrifen.apilayer.repository.topup.CreditTopUpRequest
import com.zenrifen.apilayer.repository.topup.CreditTopUpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CreditTopUpUseCase(
    private val repository: CreditTopUpRepository,
) : UseCase<CreditTopUpRequest, CreditTopUpResponse>() {
    /**
     * Passes params to onCreditTopUp unchanged and returns its Result directly.
     */
    override suspend fun run(params: CreditTopUpRequest, refresh: Boolean): Result<Failure, CreditTopUpResponse> =
        repository.onCreditTopUp(params)
}
