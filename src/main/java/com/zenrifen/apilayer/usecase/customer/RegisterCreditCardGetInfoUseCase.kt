/*
 * Reads credit-card registration info through UseCase, delegating a
 * RegisterCreditCardGetInfoRequest to RegisterCreditCardGetInfoRepository and returning its
 * Result.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoRepository
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoRequest
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RegisterCreditCardGetInfoUseCase(
    private val repository: RegisterCreditCardGetInfoRepository,
) : UseCase<RegisterCreditCardGetInfoRequest, RegisterCreditCardGetInfoResponse>() {
    /**
     * Although the repository method is named only getInfo, it receives the full params; refresh
     * is ignored, so every run calls it afresh.
     */
    override suspend fun run(params: RegisterCreditCardGetInfoRequest, refresh: Boolean): Result<Failure, RegisterCreditCardGetInfoResponse> =
        repository.getInfo(params)
}
