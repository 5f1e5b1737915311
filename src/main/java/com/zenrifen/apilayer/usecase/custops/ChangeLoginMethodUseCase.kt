/*
 * Switches the login method through UseCase, delegating a ChangeLoginMethodRequest to
 * ChangeLoginMethodRepository and returning that repository's Result.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodRepository
import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodRequest
import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ChangeLoginMethodUseCase(
    private val repository: ChangeLoginMethodRepository,
) : UseCase<ChangeLoginMethodRequest, ChangeLoginMethodResponse>() {
    /**
     * refresh has no effect, and the params reach changeLoginMethod exactly as the caller built
     * them.
     */
    override suspend fun run(params: ChangeLoginMethodRequest, refresh: Boolean): Result<Failure, ChangeLoginMethodResponse> =
        repository.changeLoginMethod(params)
}
