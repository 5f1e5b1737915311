/*
 * Puts AlertGetRepository behind the UseCase contract, so callers fetch alerts with an
 * AlertGetRequest and get the repository's Result back as is.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.AlertGetRepository
import com.zenrifen.apilayer.repository.customer.AlertGetRequest
import com.zenrifen.apilayer.repository.customer.AlertGetResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class AlertGetUseCase(
    private val repository: AlertGetRepository,
) : UseCase<AlertGetRequest, AlertGetResponse>() {
    /**
     * refresh is ignored, so every run reaches getAlert and nothing is held between calls.
     */
    override suspend fun run(params: AlertGetRequest, refresh: Boolean): Result<Failure, AlertGetResponse> =
        repository.getAlert(params)
}
