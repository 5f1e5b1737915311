/*
 * Obtains a random order id by delegating a GetRandomOrderIdRequest to
 * GetRandomOrderIdRepository.getRandomOrderId and returning its Result, success or Failure,
 * exactly as it arrives.
 */
package com.zenrifen.apilayer.usecase.data

import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRepository
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetRandomOrderIdUseCase(
    private val repository: GetRandomOrderIdRepository,
) : UseCase<GetRandomOrderIdRequest, GetRandomOrderIdResponse>() {
    /**
     * refresh is part of the signature only; getRandomOrderId receives params alone.
     */
    override suspend fun run(params: GetRandomOrderIdRequest, refresh: Boolean): Result<Failure, GetRandomOrderIdResponse> =
        repository.getRandomOrderId(params)
}
