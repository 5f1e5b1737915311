/*
 * Loads the register product list through UseCase by delegating the RegisterProductListRequest to
 * RegisterProductListRepository and passing its Result through.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.RegisterProductListRepository
import com.zenrifen.apilayer.repository.customer.RegisterProductListRequest
import com.zenrifen.apilayer.repository.customer.RegisterProductListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RegisterProductListUseCase(
    private val repository: RegisterProductListRepository,
) : UseCase<RegisterProductListRequest, RegisterProductListResponse>() {
    /**
     * Each run calls getRegisterProductList whatever the value of refresh, so a fetch is made
     * every time the use case runs.
     */
    override suspend fun run(params: RegisterProductListRequest, refresh: Boolean): Result<Failure, RegisterProductListResponse> =
        repository.getRegisterProductList(params)
}
