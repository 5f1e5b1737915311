/*
 * Registers a new credit card through UseCase by handing a RegisterCreditCardNewRequest to
 * RegisterCreditCardNewRepository and returning whatever Result it gives.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRepository
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRequest
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RegisterCreditCardNewUseCase(
    private val repository: RegisterCreditCardNewRepository,
) : UseCase<RegisterCreditCardNewRequest, RegisterCreditCardNewResponse>() {
    /**
     * refresh is unused; one registerNewCreditCard call is made per run, and repeated runs repeat
     * the call.
     */
    override suspend fun run(params: RegisterCreditCardNewRequest, refresh: Boolean): Result<Failure, RegisterCreditCardNewResponse> =
        repository.registerNewCreditCard(params)
}
