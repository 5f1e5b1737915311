/*
 * Checks an account's status by passing a CheckAccountStatusRequest to
 * CheckAccountStatusRepository.checkAccountStatus and returning that Result as is, with any
 * Failure coming from the repository unchanged.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRepository
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckAccountStatusUseCase(
    private val repository: CheckAccountStatusRepository,
) : UseCase<CheckAccountStatusRequest, CheckAccountStatusResponse>() {
    /**
     * refresh is required by the UseCase override but not read; the call to checkAccountStatus is
     * the same either way.
     */
    override suspend fun run(params: CheckAccountStatusRequest, refresh: Boolean): Result<Failure, CheckAccountStatusResponse> =
        repository.checkAccountStatus(params)
}
