/*
 * Fetches the accounts for a CWGetAccountRequest by handing it straight to
 * CWGetAccountRepository.getAccounts and returning that repository's Result unchanged, whether it
 * holds a response or a Failure.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CWGetAccountRepository
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.repository.cw.CWGetAccountResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CWGetAccountUseCase(
    private val cwGetAccountRepository: CWGetAccountRepository,
) : UseCase<CWGetAccountRequest, CWGetAccountResponse>() {
    /**
     * Only params reach getAccounts; the refresh flag is not passed on, so it has no effect on
     * this call.
     */
    override suspend fun run(params: CWGetAccountRequest, refresh: Boolean): Result<Failure, CWGetAccountResponse> =
        cwGetAccountRepository.getAccounts(params)
}
