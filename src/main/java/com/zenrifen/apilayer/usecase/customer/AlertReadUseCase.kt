/*
 * Routes an AlertReadRequest through UseCase to AlertReadRepository, whose setAlertRead call
 * produces the Result that callers receive.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.AlertReadRepository
import com.zenrifen.apilayer.repository.customer.AlertReadRequest
import com.zenrifen.apilayer.repository.customer.AlertReadResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class AlertReadUseCase(
    private val repository: AlertReadRepository,
) : UseCase<AlertReadRequest, AlertReadResponse>() {
    /**
     * Nothing is done with refresh; each run makes one setAlertRead call and returns its Failure
     * or AlertReadResponse unchanged.
     */
    override suspend fun run(params: AlertReadRequest, refresh: Boolean): Result<Failure, AlertReadResponse> =
        repository.setAlertRead(params)
}
