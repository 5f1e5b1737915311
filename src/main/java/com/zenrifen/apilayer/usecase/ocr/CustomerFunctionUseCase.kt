/*
 * Calls the customer function endpoint by delegating a CustomerFunctionRequest to
 * CustomerFunctionRepository.customerFunction and returning that Result directly, with no
 * conversion or error handling here.
 */
package com.zenrifen.apilayer.usecase.ocr

import com.zenrifen.apilayer.repository.ocr.CustomerFunctionRepository
import com.zenrifen.apilayer.repository.ocr.CustomerFunctionRequest
import com.zenrifen.apilayer.repository.ocr.CustomerFunctionResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CustomerFunctionUseCase(
    private val repository: CustomerFunctionRepository,
) : UseCase<CustomerFunctionRequest, CustomerFunctionResponse>() {
    /**
     * refresh is accepted but unused, so every call reaches customerFunction the same way.
     */
    override suspend fun run(params: CustomerFunctionRequest, refresh: Boolean): Result<Failure, CustomerFunctionResponse> =
        repository.customerFunction(params)
}
