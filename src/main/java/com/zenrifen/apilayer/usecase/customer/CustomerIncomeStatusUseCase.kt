/*
 * Connects the UseCase contract to CustomerIncomeStatusRepository, so an income-status query is
 * issued through UseCase and its Result reaches the caller without change.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRepository
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRequest
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CustomerIncomeStatusUseCase(
    private val repository: CustomerIncomeStatusRepository,
) : UseCase<CustomerIncomeStatusRequest, CustomerIncomeStatusResponse>() {
    /**
     * The refresh flag is dropped; params pass directly to customerIncomeStatus, and a Failure
     * from the repository is returned rather than thrown.
     */
    override suspend fun run(params: CustomerIncomeStatusRequest, refresh: Boolean): Result<Failure, CustomerIncomeStatusResponse> =
        repository.customerIncomeStatus(params)
}
