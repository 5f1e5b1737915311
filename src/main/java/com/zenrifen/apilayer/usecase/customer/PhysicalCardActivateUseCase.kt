/*
 * Activates a physical card through UseCase by forwarding a PhysicalCardActivateRequest to
 * PhysicalCardActivateRepository and returning its Result without change.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRepository
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRequest
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class PhysicalCardActivateUseCase(
    private val repository: PhysicalCardActivateRepository,
) : UseCase<PhysicalCardActivateRequest, PhysicalCardActivateResponse>() {
    /**
     * refresh has no role; each run makes a single physicalCardActivate call, and a Failure comes
     * back as a value rather than an exception.
     */
    override suspend fun run(params: PhysicalCardActivateRequest, refresh: Boolean): Result<Failure, PhysicalCardActivateResponse> =
        repository.physicalCardActivate(params)
}
